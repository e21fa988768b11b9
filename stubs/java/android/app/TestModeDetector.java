// Stand-in for Play services' clearcut test-mode check (com.google.android.gms.internal.clearcut.zzha),
// which asks Play services whether the device is a test lab device; here it never is.
package android.app;

import android.content.Context;

public final class TestModeDetector {
    private TestModeDetector() {
    }

    public static boolean isTestMode(Context context) {
        return false;
    }
}
