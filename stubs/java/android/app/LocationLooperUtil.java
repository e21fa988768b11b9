// Stand-in for Play services' com.google.android.gms.internal.location.zzbm, as
// FusedLocationProviderClient calls it: orMyLooper = the given looper, or the calling thread's one
// when none is given.
package android.app;

import android.os.Looper;

public final class LocationLooperUtil {
    private LocationLooperUtil() {
    }

    public static Looper orMyLooper(Looper looper) {
        return looper != null ? looper : Looper.myLooper();
    }
}
