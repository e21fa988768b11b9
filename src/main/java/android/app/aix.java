package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class aix extends aux implements aiv {
    aix(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
    }

    @Override
    public final boolean do__2(alb certPackage, alg remoteObject) throws RemoteException {
        // The argument order and code 5 must match the receiving side. The reply is recycled after
        // its boolean is read.
        Parcel obtainParcel = Fz();
        auz.if__4(obtainParcel, certPackage);
        auz.if__5(obtainParcel, remoteObject);
        Parcel transact = new_(5, obtainParcel);
        boolean readBoolean = auz.protected_(transact);
        transact.recycle();
        return readBoolean;
    }
}
