// Stand-in for Play services' ILocationCallback.Stub.asInterface (and its proxy), as the decompiled
// LocationRequestUpdateData calls it.
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackBinderStub {
    private LocationCallbackBinderStub() {
    }

    public static LocationCallbackBinder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(LocationCallbackStub.DESCRIPTOR);
        return local instanceof LocationCallbackBinder ? (LocationCallbackBinder) local : new Proxy(binder);
    }

    static final class Proxy extends BinderProxyBase implements LocationCallbackBinder {
        Proxy(IBinder binder) {
            super(binder, LocationCallbackStub.DESCRIPTOR);
        }

        @Override
        public void onLocationResult(LocationResult result) throws RemoteException {
            Parcel data = obtainInterfaceParcel();
            ParcelUtils.writeParcelable(data, result);
            transactAndReadVoid(1, data);
        }

        @Override
        public void onLocationAvailability(LocationAvailability availability) throws RemoteException {
            Parcel data = obtainInterfaceParcel();
            ParcelUtils.writeParcelable(data, availability);
            transactAndReadVoid(2, data);
        }
    }
}
