/*
 * Client-side proxy that turns each IAdvertisingIdService call into a blocking binder transaction.
 * Each call builds a request that starts with the interface token from BinderProxyBase, sends it
 * under a fixed code (1 for getId, 2 for the setter, 6 for the tracking query), reads one value
 * from the reply and recycles the reply.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client interface for the IAdvertisingIdService. */
public final class AdvertisingIdServiceProxy extends BinderProxyBase implements IAdvertisingIdService {
  AdvertisingIdServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  @Override
  public final boolean isAdTrackingLimited() throws RemoteException {
    Parcel transactAndRead = transactAndRead(6, obtainInterfaceParcel());
    // The reply carries an int, and any non-zero value reads as true.
    boolean readBoolean = ParcelUtils.readBoolean(transactAndRead);
    // The reply is recycled only after its value has been copied out, so the result survives.
    transactAndRead.recycle();
    return readBoolean;
  }

  // The argument is not sent; true is always written.
  @Override
  public final boolean setAdTrackingLimited(boolean z) throws RemoteException {
    Parcel obtainInterfaceParcel = obtainInterfaceParcel();
    ParcelUtils.writeBoolean(obtainInterfaceParcel, true);
    Parcel transactAndRead = transactAndRead(2, obtainInterfaceParcel);
    boolean readBoolean = ParcelUtils.readBoolean(transactAndRead);
    transactAndRead.recycle();
    return readBoolean;
  }

  /** The advertising ID. */
  @Override
  public final String getId() throws RemoteException {
    Parcel transactAndRead = transactAndRead(1, obtainInterfaceParcel());
    // A null written by the remote side comes back as null.
    String readString = transactAndRead.readString();
    transactAndRead.recycle();
    return readString;
  }
}
