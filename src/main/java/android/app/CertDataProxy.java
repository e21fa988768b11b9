package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends BinderProxyBase implements ICertData {
    CertDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final IObjectWrapper getWrappedBytes() throws RemoteException {
        // Transaction code 1, as in CertDataStub. The reply is recycled only after its binder has been
        // read.
        Parcel transact = transactAndRead(1, obtainInterfaceParcel());
        IObjectWrapper certificate = IObjectWrapper.Stub.asInterface(transact.readStrongBinder());
        transact.recycle();
        return certificate;
    }

    @Override
    public final int remoteHashCode() throws RemoteException {
        // Code 2, matching the int reply written by CertDataStub.
        Parcel transact = transactAndRead(2, obtainInterfaceParcel());
        int readInt = transact.readInt();
        transact.recycle();
        return readInt;
    }
}
