// Stand-in for Play services' IDeviceOrientationListener.Stub.asInterface, as the decompiled
// LocationRequestTracker calls it.
package android.app;

import android.os.IBinder;
import android.os.IInterface;

public final class LocationListenerHolderStub {
    static final String DESCRIPTOR = "com.google.android.gms.location.IDeviceOrientationListener";

    private LocationListenerHolderStub() {
    }

    public static LocationListenerHolder asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof LocationListenerHolder) {
            return (LocationListenerHolder) local;
        }
        // Play services' proxy forwards calls over the binder; this one only returns it.
        return new LocationListenerHolder() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
