/*
 * Binder interface with one call that sends a wrapped object and a request wrapper and returns a
 * wrapped object.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteCaller extends IInterface {
    IObjectWrapper exchangeRequest(IObjectWrapper wrapper, RequestWrapper request) throws RemoteException;
}
