/*
 * Base for Binder client proxies. A subclass gets a parcel from createRequestParcel, already
 * carrying the interface descriptor token, writes its arguments, then passes it to transactRemote
 * with a command code. transactRemote makes a blocking call, rethrows any exception the remote
 * side reported, and discards the reply.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected InterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected final void transactRemote(int command, Parcel requestParcel) throws RemoteException {
        Parcel replyParcel = Parcel.obtain();
        try {
            binder.transact(command, requestParcel, replyParcel, 0);
            replyParcel.readException();
        } finally {
            // The caller's request parcel is recycled here too, so it must not be used after
            // transactRemote returns or throws.
            requestParcel.recycle();
            replyParcel.recycle();
        }
    }

}
