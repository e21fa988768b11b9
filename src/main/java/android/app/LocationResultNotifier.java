/*
 * Delivers one LocationResult to a LocationCallback through ListenerHolder. A failed delivery is
 * ignored.
 */
package android.app;

import com.google.android.gms.location.LocationResult;

final class LocationResultNotifier
    implements ListenerHolder.Notifier
{

    private final LocationResult locationResult;

    /**
     * The wrapper argument is not stored; only the result is kept.
     */
    LocationResultNotifier(LocationCallbackWrapper locationcallbackwrapper, LocationResult locationresult)
    {
        locationResult = locationresult;
    }

    @Override
    public final void notifyListener(Object obj)
    {
        ((LocationCallback)obj).onLocationResult(locationResult);
    }

    @Override
    public final void onNotifyFailed()
    {
    }
}
