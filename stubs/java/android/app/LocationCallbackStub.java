// Stand-in for Play services' ILocationCallback.Stub, the base of the decompiled LocationCallbackWrapper:
// unpacks calls 1 (result) and 2 (availability).
package android.app;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends TransactionStub implements LocationCallbackBinder {
    static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

    public LocationCallbackStub() {
        super(DESCRIPTOR);
    }

    @Override
    protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                onLocationResult(ParcelUtils.readParcelable(data, LocationResult.CREATOR));
                return true;
            case 2:
                onLocationAvailability(ParcelUtils.readParcelable(data, LocationAvailability.CREATOR));
                return true;
            default:
                return false;
        }
    }
}
