/*
 * Binder proxy for IDynamiteLoader that packs each call into a request parcel and reads a single
 * value back. The two load methods send wrapper, name and version under codes 2 (remote) and 4
 * (local), and return the reply's binder as an IObjectWrapper. The two version queries send
 * wrapper, name and a boolean under codes 3 and 5 and return an int. getVersion sends only the
 * token under code 6.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** proxy for the dynamite loader */
public final class DynamiteLoaderProxy extends BinderProxyBase implements IDynamiteLoader {

  public DynamiteLoaderProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
  }

  @Override
  public final IObjectWrapper loadRemoteModule(IObjectWrapper wrapper, String str,
      int version) throws RemoteException {
    Parcel data = obtainInterfaceParcel();
    // Write order must match what the service reads: the wrapper's binder (null if wrapper is
    // null), then str, then the version int.
    ParcelUtils.writeInterface(data, wrapper);
    data.writeString(str);
    data.writeInt(version);
    Parcel reply = transactAndRead(2, data);
    IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

  @Override
  public final int getRemoteVersion(IObjectWrapper wrapper, String str, boolean z)
      throws RemoteException {
    Parcel data = obtainInterfaceParcel();
    ParcelUtils.writeInterface(data, wrapper);
    data.writeString(str);
    // The boolean goes across as an int, 1 for true and 0 for false.
    ParcelUtils.writeBoolean(data, z);
    Parcel reply = transactAndRead(3, data);
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }

  @Override
  public final IObjectWrapper loadLocalModule(IObjectWrapper wrapper, String str,
      int version) throws RemoteException {
    Parcel data = obtainInterfaceParcel();
    ParcelUtils.writeInterface(data, wrapper);
    data.writeString(str);
    data.writeInt(version);
    Parcel reply = transactAndRead(4, data);
    IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
    reply.recycle();
    return asInterface;
  }

  @Override
  public final int getLocalVersion(IObjectWrapper wrapper, String str, boolean z)
      throws RemoteException {
    Parcel data = obtainInterfaceParcel();
    ParcelUtils.writeInterface(data, wrapper);
    data.writeString(str);
    ParcelUtils.writeBoolean(data, z);
    Parcel reply = transactAndRead(5, data);
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }

  @Override
  public final int getVersion() throws RemoteException {
    // The request carries only the interface token and no arguments.
    Parcel reply = transactAndRead(6, obtainInterfaceParcel());
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }
}
