// Stand-in for Play services' AppMeasurementReceiver check (is the measurement receiver declared); compile-only, this app declares none.
package android.app;

import android.content.Context;

public final class ReceiverHelper {
    private ReceiverHelper() {
    }

    public static boolean isRegistered(Context context) {
        return false;
    }
}
