package android.app;

import android.location.Location;

/**
 * Receives location updates.
 */
public interface LocationListener {
    /**
     * Called when the location has changed.
     *
     * @param location The new location, as a Location object.
     */
    void onLocationChanged(Location location);
}
