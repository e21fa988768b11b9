package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ait extends aux implements air {
    ait(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final alg Bf() throws RemoteException {
        // Transaction code 1, as in ais. The reply is recycled only after its binder has been
        // read.
        Parcel transact = new_(1, Fz());
        alg certificate = alg.Code.long_(transact.readStrongBinder());
        transact.recycle();
        return certificate;
    }

    @Override
    public final int Bg() throws RemoteException {
        // Code 2, matching the int reply written by ais.
        Parcel transact = new_(2, Fz());
        int readInt = transact.readInt();
        transact.recycle();
        return readInt;
    }
}
