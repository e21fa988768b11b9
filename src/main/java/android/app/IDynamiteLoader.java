/*
 * Binder interface for loading modules. Two calls return a version number for a named module, two
 * return the loaded module as an IObjectWrapper, and getVersion takes no arguments.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

/** Dynamite module loader interface. */
public interface IDynamiteLoader extends IInterface {
  int getRemoteVersion(IObjectWrapper wrapper, String str, boolean z) throws RemoteException;

  IObjectWrapper loadRemoteModule(IObjectWrapper wrapper, String str, int i)
      throws RemoteException;

  int getVersion() throws RemoteException;

  int getLocalVersion(IObjectWrapper wrapper, String str, boolean z) throws RemoteException;

  IObjectWrapper loadLocalModule(IObjectWrapper wrapper, String str, int i) throws RemoteException;
}
