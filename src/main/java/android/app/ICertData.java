/*
 * Binder interface that gives certificate bytes as a wrapped object and a remote hash code.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICertData extends IInterface {
    IObjectWrapper getWrappedBytes() throws RemoteException;

    int remoteHashCode() throws RemoteException;
}
