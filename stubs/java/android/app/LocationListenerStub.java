// Stand-in for Play services' ILocationListener.Stub, the base of the decompiled LocationUpdatesTransport:
// unpacks call 1 (a new location).
package android.app;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LocationListenerStub extends TransactionStub implements LocationListenerBinder {
    static final String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";

    public LocationListenerStub() {
        super(DESCRIPTOR);
    }

    @Override
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            onLocationChanged(ParcelUtils.readParcelable(data, Location.CREATOR));
            return true;
        }
        return false;
    }
}
