// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase:firebase-iid). The instance id
// and the push token are made on this device once per install and kept in the app's preferences;
// nothing is registered anywhere.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    private static final String PREFS = "com.google.android.gms.appid";
    private static FirebaseInstanceId instance;
    private final SharedPreferences prefs;
    private final SecureRandom random = new SecureRandom();

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * On a device the Firebase init provider has the application before any app code runs; here
     * the process's application stands for it. Throws IllegalStateException when there is none.
     */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            Context context = currentApplication();
            if (context == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
            }
            instance = new FirebaseInstanceId(context);
        }
        return instance;
    }

    public String getId() {
        synchronized (prefs) {
            String id = prefs.getString("id", null);
            if (id == null) {
                id = randomString(8);
                prefs.edit().putString("id", id).apply();
            }
            return id;
        }
    }

    /** The token of this install, made on first use. */
    public String getToken() {
        synchronized (prefs) {
            String token = prefs.getString("token", null);
            if (token == null) {
                token = getId() + ":" + randomString(105);
                prefs.edit().putString("token", token).apply();
            }
            return token;
        }
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String id = getId();
        final String token = getToken();
        return Tasks.<InstanceIdResult>forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }

    /** Makes sure the token exists (the library starts its token sync here). */
    public static void if__2(FirebaseInstanceId owner) {
        owner.getToken();
    }

    private String randomString(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.encodeToString(b, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Auto-init switch of an instance: token sync runs only while it is enabled. */
    public static class Code {
        public final FirebaseInstanceId this$0;
        private final boolean enabled;

        public Code(FirebaseInstanceId owner, boolean enabled) {
            this.this$0 = owner;
            this.enabled = enabled;
        }

        public synchronized boolean isEnabled() {
            return enabled;
        }
    }
}
