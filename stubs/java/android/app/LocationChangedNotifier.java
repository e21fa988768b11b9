// Stand-in for Play services' location-listener notifier (zzaw), which the decompiled
// LocationUpdatesTransport builds as LocationChangedNotifier: hands one location to the listener.
package android.app;

import android.location.Location;

final class LocationChangedNotifier implements ListenerHolder.Notifier<LocationListener> {
    private final Location location;

    LocationChangedNotifier(LocationUpdatesTransport transport, Location location) {
        this.location = location;
    }

    @Override
    public void notifyListener(LocationListener listener) {
        listener.onLocationChanged(location);
    }

    @Override
    public void onNotifyFailed() {
    }
}
