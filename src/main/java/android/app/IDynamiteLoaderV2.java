/*
 * Binder interface with two module-loading calls. Each takes a second IObjectWrapper after the int
 * argument and returns the module as an IObjectWrapper.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

/** Dynamite module loader interface. */
public interface IDynamiteLoaderV2 extends IInterface {
  IObjectWrapper loadRemoteModuleV2(IObjectWrapper wrapper, String str, int i,
      IObjectWrapper wrapper2) throws RemoteException;

  IObjectWrapper loadLocalModuleV2(IObjectWrapper wrapper, String str, int i,
      IObjectWrapper wrapper2) throws RemoteException;
}
