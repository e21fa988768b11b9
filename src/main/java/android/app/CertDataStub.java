/*
 * Server side of the ICertData binder interface. Incoming transactions are sent by code to the
 * subclass's getWrappedBytes and remoteHashCode, and each result is written into the reply after
 * the no-exception marker. asInterface turns a binder back into an ICertData for callers.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CertDataStub extends TransactionStub implements ICertData {
    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    /**
     * A null binder gives null. An object in this process is returned as is; otherwise calls go
     * through a CertDataProxy.
     */
    public static ICertData asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof ICertData) {
            return (ICertData) queryLocalInterface;
        }
        return new CertDataProxy(iBinder);
    }

    @Override
    protected final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        IObjectWrapper certificate;
        // Codes 1 and 2 must match the codes CertDataProxy sends. Any other code returns false,
        // which reports the transaction as not handled here.
        switch (code) {
            case 1:
                certificate = getWrappedBytes();
                reply.writeNoException();
                ParcelUtils.writeInterface(reply, certificate);
                break;
            case 2:
                int certVersion = remoteHashCode();
                reply.writeNoException();
                reply.writeInt(certVersion);
                break;
            default:
                return false;
        }
        return true;
    }
}
