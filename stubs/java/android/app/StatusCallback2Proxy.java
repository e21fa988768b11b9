// Stand-in for Play services' IFusedLocationProviderCallback.Stub.Proxy (the in-tree FusedLocationStatusCallback):
// sends a StatusResult as call 1.
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class StatusCallback2Proxy extends BinderProxyBase implements FusedLocationStatusCallback {
    public StatusCallback2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public void onResult(StatusResult result) throws RemoteException {
        Parcel data = obtainInterfaceParcel();
        ParcelUtils.writeParcelable(data, result);
        transactAndReadVoid(1, data);
    }
}
