/*
 * Binder interface through which a remote caller hands one Bundle to this process.
 */
package android.app;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleReceiver extends IInterface
{

    public abstract void receiveBundle(Bundle bundle)
            throws RemoteException;
}
