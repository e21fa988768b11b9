/*
 * Binder interface for flag lookups. init takes a wrapped object, and each typed getter takes a
 * flag name, a value of its type and a source int.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Service interface for flag IPC
 */
public interface IFlagService extends IInterface {
  void init(IObjectWrapper wrapper) throws RemoteException;

  boolean getBooleanFlagValue(String flagName, boolean b, int source) throws RemoteException;

  int getIntFlagValue(String flagName, int b, int source) throws RemoteException;

  long getLongFlagValue(String flagName, long b, int source) throws RemoteException;

  String getStringFlagValue(String flagName, String b, int source) throws RemoteException;
}
