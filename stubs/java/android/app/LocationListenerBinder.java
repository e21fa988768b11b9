// Stand-in for Play services' com.google.android.gms.location.ILocationListener, which the decompiled
// location internals call LocationListenerBinder.
package android.app;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface LocationListenerBinder extends IInterface {
    void onLocationChanged(Location location) throws RemoteException;
}
