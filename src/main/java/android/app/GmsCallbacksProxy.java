/*
 * Client-side binder proxy for IGmsCallbacks: each callback writes its arguments into a parcel
 * from obtainInterfaceParcel and sends it with transactAndReadVoid. Transaction codes 1, 2 and 3
 * select onPostInitComplete, onAccountValidationComplete and onPostInitCompleteWithConnectionInfo,
 * so the codes and the argument order must match the receiving side.
 */
package android.app;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GmsCallbacksProxy extends BinderProxyBase implements IGmsCallbacks {
    GmsCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGmsCallbacks");
    }

    @Override
    public final void onPostInitComplete(int code, IBinder iBinder, Bundle bundle) throws RemoteException {
        Parcel obtainParcel = obtainInterfaceParcel();
        // Order is code, then binder, then bundle; the receiver must read the values in the same
        // order.
        obtainParcel.writeInt(code);
        obtainParcel.writeStrongBinder(iBinder);
        ParcelUtils.writeParcelable(obtainParcel, bundle);
        transactAndReadVoid(1, obtainParcel);
    }

    @Override
    public final void onAccountValidationComplete(int code, Bundle bundle) throws RemoteException {
        Parcel obtainParcel = obtainInterfaceParcel();
        obtainParcel.writeInt(code);
        ParcelUtils.writeParcelable(obtainParcel, bundle);
        transactAndReadVoid(2, obtainParcel);
    }

    @Override
    public final void onPostInitCompleteWithConnectionInfo(int code, IBinder iBinder, ConnectionInfo response) throws RemoteException {
        Parcel obtainParcel = obtainInterfaceParcel();
        obtainParcel.writeInt(code);
        obtainParcel.writeStrongBinder(iBinder);
        ParcelUtils.writeParcelable(obtainParcel, response);
        transactAndReadVoid(3, obtainParcel);
    }
}
