/*
 * Proxy helper that the service and loader proxies here extend. obtainInterfaceParcel starts each
 * request with the interface token. transactAndRead sends the request with flag 0 and returns the
 * reply. transactAndReadVoid does the same for calls with no result and drops the reply.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class for binder proxies. */
public class BinderProxyBase implements IInterface {
  private final IBinder binder;
  private final String interfaceDescriptor;

  protected BinderProxyBase(IBinder binder, String interfaceDescriptor) {
    this.binder = binder;
    this.interfaceDescriptor = interfaceDescriptor;
  }

  protected final Parcel obtainInterfaceParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(interfaceDescriptor);
    return parcel;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  protected final Parcel transactAndRead(int transaction, Parcel parcel) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    try {
      binder.transact(transaction, parcel, obtain, 0);
      // Turns an exception written by the remote side into a thrown one, so callers never read a
      // failed reply.
      obtain.readException();
    } catch (RuntimeException e) {
      obtain.recycle();
      throw e;
    } finally {
      // The request is recycled in every case, so callers must not touch it after this call.
      parcel.recycle();
    }
    return obtain;
  }

  protected final void transactAndReadVoid(int transaction, Parcel parcel) throws RemoteException {
    transactAndRead(transaction, parcel).recycle();
  }
}
