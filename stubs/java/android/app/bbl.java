// Stand-in for Play services' com.google.android.gms.internal.location.zzbm, which the decompiled
// fused client (FusedLocationProviderClient) calls bbl: if__2 = the given looper, or the calling thread's one when none is given.
package android.app;

import android.os.Looper;

public final class bbl {
    private bbl() {
    }

    public static Looper if__2(Looper looper) {
        return looper != null ? looper : Looper.myLooper();
    }
}
