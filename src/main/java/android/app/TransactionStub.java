/*
 * Binder base for service stubs. The constructor registers this object for the descriptor, and
 * onTransact checks each code before passing it to handleTransaction, which subclasses override.
 */
package android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class TransactionStub extends Binder implements IInterface {
  private static BinderDelegate delegate;

  protected TransactionStub(String interfaceDescriptor) {
    // Attaching makes queryLocalInterface return this object for the descriptor, so callers in the
    // same process skip the proxy.
    attachInterface(this, interfaceDescriptor);
  }

  @Override
  public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    boolean handled = false;
    // Codes above the user range go to Binder; others must carry this interface's token.
    if (i > 16777215) {
      handled = super.onTransact(i, parcel, parcel2, i2);
    } else {
      // enforceInterface throws SecurityException when the request's token does not match this
      // descriptor.
      parcel.enforceInterface(getInterfaceDescriptor());
    }
    if (handled) {
      return true;
    }
    return handleTransaction(i, parcel, parcel2, i2);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  protected boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    // The default handles nothing, so unhandled codes report false to the caller.
    return false;
  }
}
