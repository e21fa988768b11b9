/*
 * Base proxy that holds a binder and its interface descriptor. Subclasses build requests with
 * createRequestParcel and send them through one of two methods: transactAndRead hands the reply
 * back for the caller to read and recycle, and transact discards the reply.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class for binder proxies. */
public class BinderProxy implements IInterface {
  private final IBinder binder;
  private final String interfaceDescriptor;

  protected BinderProxy(IBinder binder, String interfaceDescritpor) {
    this.binder = binder;
    this.interfaceDescriptor = interfaceDescritpor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  protected final Parcel createRequestParcel() {
    Parcel obtain = Parcel.obtain();
    obtain.writeInterfaceToken(interfaceDescriptor);
    return obtain;
  }

  protected final Parcel transactAndRead(int i, Parcel parcel) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    try {
      // Flag 0 makes this a blocking two-way call.
      binder.transact(i, parcel, obtain, 0);
      // Rethrows any exception the remote side wrote into the reply, before the caller reads a
      // result.
      obtain.readException();
    } catch (RuntimeException e) {
      // On failure the reply never reaches the caller, so it is recycled here, while the finally
      // block recycles the request in every case.
      obtain.recycle();
      throw e;
    } finally {
      parcel.recycle();
    }
    return obtain;
  }

  protected final void transact(int i, Parcel parcel) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    try {
      binder.transact(i, parcel, obtain, 0);
      obtain.readException();
    } finally {
      parcel.recycle();
      obtain.recycle();
    }
  }
}
