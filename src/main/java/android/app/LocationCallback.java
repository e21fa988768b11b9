package android.app;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Receives location results and changes in location availability.
 */
public class LocationCallback {

    /**
     * Called with a new {@link LocationResult}. Does nothing by default.
     *
     * @param locationResult The {@link LocationResult}.
     */
    public void onLocationResult(LocationResult locationResult) {

    }

    /**
     * Called when location availability changes. Does nothing by default.
     *
     * @param locationAvailability The current
     *            {@link com.google.android.gms.location.LocationAvailability}.
     */
    public void onLocationAvailability(LocationAvailability locationAvailability) {}
}
