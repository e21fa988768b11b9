/*
 * Binder interface for a remote event listener. It receives events with an origin, a name,
 * parameters and a timestamp, and it reports a count.
 */
package android.app;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface EventHandler extends IInterface
{

    public abstract int getEventCount()
            throws RemoteException;

    public abstract void onEvent(String origin, String name, Bundle params, long timestamp)
            throws RemoteException;
}
