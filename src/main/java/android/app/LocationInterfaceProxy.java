/*
 * Base class for binder client proxies. A subclass gets a request parcel from newRequestParcel,
 * with the interface token already written, and adds its arguments. It then sends the parcel with
 * one of three transact helpers, which differ in whether a reply is read and who recycles it.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class LocationInterfaceProxy implements IInterface
{

    private final IBinder binder;
    private final String descriptor;

    protected LocationInterfaceProxy(IBinder ibinder, String s)
    {
        binder = ibinder;
        descriptor = s;
    }

    /**
     * The token goes in first so that the remote enforceInterface check passes; arguments must be
     * written after it.
     */
    protected final Parcel newRequestParcel()
    {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public IBinder asBinder()
    {
        return binder;
    }

    /**
     * Any exception in the reply is rethrown here by readException, and both parcels are recycled
     * either way.
     */
    protected final void transactVoid(int i, Parcel parcel)
        throws RemoteException
    {
        Parcel parcel1 = Parcel.obtain();
        try
        {
            binder.transact(i, parcel, parcel1, 0);
            parcel1.readException();
        }
        finally
        {
            parcel.recycle();
            parcel1.recycle();
        }
        return;
    }

    /**
     * The caller owns the returned reply and must recycle it. A RuntimeException recycles the
     * reply before it is rethrown, and the request is always recycled.
     */
    protected final Parcel transactForReply(int i, Parcel parcel)
        throws RemoteException
    {
        Parcel parcel1 = Parcel.obtain();
        try
        {
            binder.transact(i, parcel, parcel1, 0);
            parcel1.readException();
        }
        catch (RuntimeException runtimeexception)
        {
            parcel1.recycle();
            throw runtimeexception;
        }
        finally
        {
            parcel.recycle();
        }
        return parcel1;
    }

    protected final void transactOneWay(int i, Parcel parcel)
        throws RemoteException
    {
        try
        {
            // flag 1: one-way call, no reply parcel
            binder.transact(i, parcel, null, 1);
        }
        finally
        {
            // The request is recycled even when transact throws.
            parcel.recycle();
        }
        return;
    }
}
