/*
 * Binder interface that adds a single cancel operation, which may throw RemoteException.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface Cancelable extends IInterface {
    void cancel() throws RemoteException;
}
