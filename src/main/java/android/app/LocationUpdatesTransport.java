package android.app;

import android.location.Location;

final class LocationUpdatesTransport extends LocationListenerStub
{

    private ListenerHandle<LocationUpdateListener> callback;

    LocationUpdatesTransport()
    {
    }

    /**
     * Synchronized, so location changes reach the handle one at a time.
     */
    @Override
    public final synchronized void onLocationChanged(Location location)
    {
        callback.notify(new LocationChangedNotifier(this, location));
    }
}
