/*
 * Looks up the default signed-in account stored in private SharedPreferences. A single
 * process-wide instance is created lazily under a static lock. The default account name is read
 * first. That name then keys a second entry, whose value GoogleSignInAccount.k parses. An empty
 * name, a missing entry or a JSONException all give null, and every preference read goes through
 * the instance lock.
 */
package android.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

/**
 * Cache for sign-in results.
 */
public class GoogleSignInCache {

    /**
     * Guards only the creation and publication of sInstance.
     */
    private static final Lock sLk = new ReentrantLock();

    @GuardedBy("sLk")
    private static GoogleSignInCache sInstance;
    private final Lock mLk = new ReentrantLock();

    @GuardedBy("mLk")
    private final SharedPreferences mPrefs;

    /**
     * Get the cache instance.
     */
    public static GoogleSignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        sLk.lock();
        try {
            // The application context is stored rather than the caller's, since the instance
            // outlives any single caller.
            if (sInstance == null) {
                sInstance = new GoogleSignInCache(context.getApplicationContext());
            }
            return sInstance;
        } finally {
            sLk.unlock();
        }
    }

    private GoogleSignInCache(Context context) {
        mPrefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    @Nullable
    public GoogleSignInAccount getDefaultSignInAccount() {
        return loadAccount(readString("defaultGoogleSignInAccount"));
    }

    @Nullable
    private final GoogleSignInAccount loadAccount(String accountName) {
        // Covers both a null name, when no default was ever stored, and an empty one.
        if (TextUtils.isEmpty(accountName)) {
            return null;
        }
        String value = readString(buildKey("googleSignInAccount", accountName));
        if (value != null) {
            try {
                // A malformed stored value is treated like a missing one rather than thrown to the
                // caller.
                return GoogleSignInAccount.k(value);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    private final String readString(String key) {
        mLk.lock();
        try {
            // The null default makes an absent key return null.
            return mPrefs.getString(key, null);
        } finally {
            mLk.unlock();
        }
    }

    private static String buildKey(String keyStem, String key) {
        return keyStem + ":" + key;
    }
}
