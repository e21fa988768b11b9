package android.app;

import com.google.android.gms.location.LocationResult;

/**
 * Delivers one LocationResult to a listener. The wrapper argument is accepted but not stored.
 */
final class LocationResultNotifier
    implements ListenerHandle.Notifier
{

    private final LocationResult locationResult;

    LocationResultNotifier(LocationCallbackWrapper locationcallbackwrapper, LocationResult locationresult)
    {
        locationResult = locationresult;
    }

    /**
     * obj must be a LocationCallback, or the cast throws ClassCastException.
     */
    @Override
    public final void onNotify(Object obj)
    {
        ((LocationCallback)obj).onLocationResult(locationResult);
    }

    @Override
    public final void onNotifyComplete()
    {
    }
}
