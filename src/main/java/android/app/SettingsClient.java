/*
 * Settings client bound to an activity and LocationServices.api. checkLocationSettings forwards to
 * LocationServices.settingsApi with this client's GoogleApiClient and wraps the pending result in
 * a Task with a fresh LocationSettingsResultHolder.
 */
package android.app;

public class SettingsClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    public SettingsClient(Activity activity) {
        super(activity, LocationServices.api, null,
                new ApiExceptionMapper());
    }

    public Task<LocationSettingsResultHolder> checkLocationSettings(
            LocationSettingsRequest request) {
        return ApiTasks.toTaskWithResult(
                LocationServices.settingsApi.checkLocationSettings(getApiClient(), request),
                new LocationSettingsResultHolder());
    }
}
