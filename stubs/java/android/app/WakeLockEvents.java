// Stand-in for Play services' com.google.android.gms.common.stats.StatsUtils as the decompiled
// CountedWakeLock calls it (WakeLockEvents.create): the key a wake-lock event is logged under.
package android.app;

import android.os.PowerManager;
import android.text.TextUtils;

public final class WakeLockEvents {
    private WakeLockEvents() {
    }

    public static String create(PowerManager.WakeLock wakeLock, String qualifier) {
        String id = String.valueOf((long) System.identityHashCode(wakeLock) << 32 | android.os.Process.myPid());
        return TextUtils.isEmpty(qualifier) ? id : id + qualifier;
    }
}
