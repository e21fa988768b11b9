/*
 * Binder-side transport that hands each incoming Location to its ListenerHolder, wrapped in a
 * LocationChangedNotifier.
 */
package android.app;

import android.location.Location;

final class LocationUpdatesTransport extends LocationListenerStub
{

    private final ListenerHolder<LocationListener> callback;

    LocationUpdatesTransport(ListenerHolder<LocationListener> callback)
    {
        this.callback = callback;
    }

    /**
     * Synchronized on the transport, so concurrent deliveries reach the holder one at a time.
     */
    @Override
    public final synchronized void onLocationChanged(Location location)
    {
        callback.notifyListener(new LocationChangedNotifier(this, location));
    }
}
