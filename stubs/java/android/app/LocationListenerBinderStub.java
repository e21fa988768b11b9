// Stand-in for Play services' ILocationListener.Stub.asInterface (and its proxy), as the decompiled
// LocationRequestUpdateData calls it.
package android.app;

import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationListenerBinderStub {
    private LocationListenerBinderStub() {
    }

    public static LocationListenerBinder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(LocationListenerStub.DESCRIPTOR);
        return local instanceof LocationListenerBinder ? (LocationListenerBinder) local : new Proxy(binder);
    }

    static final class Proxy extends BinderProxyBase implements LocationListenerBinder {
        Proxy(IBinder binder) {
            super(binder, LocationListenerStub.DESCRIPTOR);
        }

        @Override
        public void onLocationChanged(Location location) throws RemoteException {
            Parcel data = obtainInterfaceParcel();
            ParcelUtils.writeParcelable(data, location);
            transactAndReadVoid(1, data);
        }
    }
}
