/*
 * Delivers one LocationAvailability value to a LocationCallback when ListenerHolder invokes
 * notifyListener. A failed notification is ignored.
 */
package android.app;

import com.google.android.gms.location.LocationAvailability;

final class LocationAvailabilityNotifier
    implements ListenerHolder.Notifier
{

    private final LocationAvailability availability;

    /**
     * The wrapper argument is not stored; only the availability value is kept.
     */
    LocationAvailabilityNotifier(LocationCallbackWrapper locationcallbackwrapper, LocationAvailability locationavailability)
    {
        availability = locationavailability;
    }

    /**
     * Casts the held listener to LocationCallback, so a listener of any other type throws
     * ClassCastException.
     */
    @Override
    public final void notifyListener(Object obj)
    {
        ((LocationCallback)obj).onLocationAvailability(availability);
    }

    @Override
    public final void onNotifyFailed()
    {
    }
}
