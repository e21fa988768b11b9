// Stand-in for Play services' com.google.android.gms.location.ILocationCallback, which the decompiled
// location internals call LocationCallbackBinder: the binder a LocationCallback's results come through.
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public interface LocationCallbackBinder extends IInterface {
    void onLocationResult(LocationResult result) throws RemoteException;

    void onLocationAvailability(LocationAvailability availability) throws RemoteException;
}
