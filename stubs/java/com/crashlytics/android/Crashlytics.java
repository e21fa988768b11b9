// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics). Nothing is sent: messages go
// to the device log, as the library also does, and the last exceptions are kept in memory.
package com.crashlytics.android;

import android.app.Fabric;
import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

import java.util.ArrayDeque;
import java.util.Deque;

public class Crashlytics extends Kit {
    private static final String TAG = "CrashlyticsCore";
    private static final int MAX_EXCEPTIONS = 64;
    private final CrashlyticsCore core;
    private final Deque<Throwable> exceptions = new ArrayDeque<>();

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    /** The kit held by Fabric, or null (with a log line) before Fabric.with. */
    private static Crashlytics active() {
        Crashlytics kit = Fabric.getKit(Crashlytics.class);
        if (kit == null) {
            Log.e(TAG, "Crashlytics must be initialized by calling Fabric.with(Context) prior to logging.");
            return null;
        }
        return kit.core.isDisabled() ? null : kit;
    }

    public static void log(int priority, String tag, String msg) {
        if (active() != null) Log.println(priority, tag == null ? TAG : tag, msg == null ? "" : msg);
    }

    public static void logException(Throwable throwable) {
        Crashlytics kit = active();
        if (kit == null || throwable == null) return;
        synchronized (kit.exceptions) {
            if (kit.exceptions.size() == MAX_EXCEPTIONS) kit.exceptions.removeFirst();
            kit.exceptions.addLast(throwable);
        }
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core == null ? new CrashlyticsCore.Builder().build() : core);
        }
    }
}
