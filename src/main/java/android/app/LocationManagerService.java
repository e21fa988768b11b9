/*
 * Binder interface for the remote location service. It covers availability lookup by package name,
 * settings checks answered through a SettingsCallback, registering and removing update requests,
 * and mock mode. Every call may throw RemoteException.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;

public interface LocationManagerService extends IInterface
{

    public abstract LocationAvailability getLocationAvailability(String s)
        throws RemoteException;

    public abstract void requestLocationSettings(LocationSettingsRequest locationsettingsrequest, SettingsCallback settingscallback, String s)
        throws RemoteException;

    public abstract void requestUpdates(LocationRequestUpdateData locationrequestupdatedata)
        throws RemoteException;

    public abstract void removeUpdates(LocationRequestTracker locationrequesttracker)
        throws RemoteException;

    public abstract void setMockMode(boolean flag)
        throws RemoteException;

}
