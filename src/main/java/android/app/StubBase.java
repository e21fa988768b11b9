/*
 * Binder subclass whose asBinder and onTransact both answer by throwing NoSuchMethodError, so
 * neither returns a value.
 */
package android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** An Android Binder stub class. */
public class StubBase extends Binder implements IInterface {
  private static StubDelegate delegate;

  @Override
  public IBinder asBinder() {
    throw new NoSuchMethodError();
  }

  @Override
  public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
    throw new NoSuchMethodError();
  }
}
