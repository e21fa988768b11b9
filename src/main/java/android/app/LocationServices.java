package android.app;

import android.content.Context;

/**
 * Entry points for the location services API and its clients.
 */
public class LocationServices {
    private static final Api.ClientKey<LocationServicesClient> clientKey =
            new Api.ClientKey<>();
    private static final Api.ClientFactory<LocationServicesClient, Object> clientBuilder =
            new LocationClientFactory();
    /**
     * Static fields initialize in source order, so clientKey and clientBuilder must stay above
     * this line; moved below it, they would still be null when passed here.
     */
    public static final Api<Api.ApiOptions.NoOptions> api = new Api<>("LocationServices.API",
            clientBuilder, clientKey);
    @Deprecated
    public static final FusedLocationApi fusedLocationApi = new NoOpCallbacks();
    @Deprecated
    public static final LegacyFusedApi legacyApi =
            new NullCallback();
    /**
     * SettingsClient.checkLocationSettings sends its calls through this instance.
     */
    @Deprecated
    public static final LocationSettingsApi settingsApi = new StatusCallFactory();

    /**
     * Returns a {@link FusedLocationClient} bound to the given context.
     *
     * @param context The context to initialize the object with.
     */
    public static FusedLocationProviderClient getFusedLocationClient(Context context) {
        // Builds a new client on every call; no instance is cached.
        return new FusedLocationProviderClient(context);
    }

    /**
     * Returns a {@link SettingsClient} for performing location settings check.
     *
     * @param activity The activity to initialize the object with.
     */
    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }

    /**
     * Base for calls that run against LocationServices.api and its LocationServicesClient.
     */
    public abstract static class LocationApiCall<R extends Result> extends
            ApiOperations.Operation<R, LocationServicesClient> {

        public LocationApiCall(GoogleApiClient apiClient) {
            super(LocationServices.api, apiClient);
        }
    }
}
