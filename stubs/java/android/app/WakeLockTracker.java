// Stand-in for Play services' com.google.android.gms.common.stats.WakeLockTracker: Play services' wake-lock
// statistics. This stand-in sends nothing anywhere; it writes the events to the debug log only.
package android.app;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class WakeLockTracker {
    private static final WakeLockTracker INSTANCE = new WakeLockTracker();

    private WakeLockTracker() {
    }

    public static WakeLockTracker getInstance() {
        return INSTANCE;
    }

    public void logAcquire(Context context, String key, int eventType, String name, String qualifier,
            String secondary, int flags, List<String> workSource, long timeout) {
        if (Log.isLoggable("WakeLockTracker", Log.DEBUG)) {
            Log.d("WakeLockTracker", "acquire " + name + " " + key + " timeout=" + timeout);
        }
    }

    public void logRelease(Context context, String key, int eventType, String name, String qualifier,
            String secondary, int flags, List<String> workSource) {
        if (Log.isLoggable("WakeLockTracker", Log.DEBUG)) {
            Log.d("WakeLockTracker", "release " + name + " " + key);
        }
    }
}
