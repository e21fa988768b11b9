// Stand-in for Play services' com.google.android.gms.location.IDeviceOrientationListener, which the
// decompiled LocationRequestTracker calls LocationListenerHolder; no call of it is made.
package android.app;

import android.os.IInterface;

public interface LocationListenerHolder extends IInterface {
}
