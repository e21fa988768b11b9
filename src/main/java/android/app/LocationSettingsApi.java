package android.app;

/**
 * SettingsClient reaches this through LocationServices.settingsApi.
 */
@Deprecated
public interface LocationSettingsApi {

    /**
     * Checks the given location settings request; the result is delivered through the
     * returned {@link PendingResult}.
     */
    PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
            LocationSettingsRequest request);
}
