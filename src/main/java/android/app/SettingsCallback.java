/*
 * Binder callback interface that receives the outcome of a location settings request.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

public interface SettingsCallback extends IInterface
{

    public abstract void onSettingsResult(LocationSettingsResult locationsettingsresult)
        throws RemoteException;
}
