/*
 * Binder proxy for IDynamiteLoaderV2 with two calls that differ only in transaction code: 2 for
 * the remote load and 3 for the local one. Each writes wrapper, str, i and wrapper2 in that order
 * after the interface token, then returns the reply's binder as an IObjectWrapper.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** proxy for the dynamite loader */
public final class DynamiteLoaderV2Proxy extends BinderProxyBase implements IDynamiteLoaderV2 {

  public DynamiteLoaderV2Proxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
  }

  @Override
  public final IObjectWrapper loadRemoteModuleV2(IObjectWrapper wrapper, String str, int i,
      IObjectWrapper wrapper2) throws RemoteException {
    Parcel data = obtainInterfaceParcel();
    ParcelUtils.writeInterface(data, wrapper);
    data.writeString(str);
    data.writeInt(i);
    // A null wrapper2 is sent as a null binder by ParcelUtils.writeInterface.
    ParcelUtils.writeInterface(data, wrapper2);
    Parcel reply = transactAndRead(2, data);
    IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

  @Override
  public final IObjectWrapper loadLocalModuleV2(IObjectWrapper wrapper, String str, int i,
      IObjectWrapper wrapper2) throws RemoteException {
    Parcel data = obtainInterfaceParcel();
    ParcelUtils.writeInterface(data, wrapper);
    data.writeString(str);
    data.writeInt(i);
    ParcelUtils.writeInterface(data, wrapper2);
    Parcel reply = transactAndRead(3, data);
    IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }
}
