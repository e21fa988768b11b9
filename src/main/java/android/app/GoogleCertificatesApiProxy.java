/*
 * Binder proxy for IGoogleCertificatesApi with one call: it writes a CertPackage and a wrapped
 * object, sends transaction 5 and reads a boolean from the reply.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class GoogleCertificatesApiProxy extends BinderProxyBase implements IGoogleCertificatesApi {
    GoogleCertificatesApiProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean isGoogleOrPlatformSigned(CertPackage certPackage, IObjectWrapper remoteObject) throws RemoteException {
        Parcel obtainParcel = obtainInterfaceParcel();
        ParcelUtils.writeParcelable(obtainParcel, certPackage);
        ParcelUtils.writeInterface(obtainParcel, remoteObject);
        Parcel transact = transactAndRead(5, obtainParcel);
        boolean readBoolean = ParcelUtils.readBoolean(transact);
        // The reply parcel is recycled once its boolean is read, so it must not be used
        // afterwards.
        transact.recycle();
        return readBoolean;
    }
}
