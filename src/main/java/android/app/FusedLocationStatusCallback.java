/*
 * Binder interface through which a remote side hands a StatusResult back to its caller.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface FusedLocationStatusCallback extends IInterface
{

    void onResult(StatusResult statusresult)
        throws RemoteException;
}
