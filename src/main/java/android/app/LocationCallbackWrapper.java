/*
 * Each incoming result or availability change is wrapped in a notifier object and handed to the
 * ListenerHolder, which invokes the listener with it. release clears that holder, and
 * LocationClientManager calls it when unregistering.
 */
package android.app;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Binder callback that forwards location results and availability changes to the listener through
 * its ListenerHolder.
 */
final class LocationCallbackWrapper extends LocationCallbackStub
{

    private final ListenerHolder<LocationCallback> callback;

    LocationCallbackWrapper(ListenerHolder<LocationCallback> listener)
    {
        callback = listener;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationavailability)
    {
        callback.notifyListener(new LocationAvailabilityNotifier(this, locationavailability));
    }

    @Override
    public final void onLocationResult(LocationResult locationresult)
    {
        callback.notifyListener(new LocationResultNotifier(this, locationresult));
    }

    /**
     * Synchronized on this wrapper. LocationClientManager calls it while holding its map lock,
     * just before sending the unregister request for this transport.
     */
    public final synchronized void release()
    {
        callback.clear();
    }
}
