/*
 * Implements checkLocationSettings by enqueueing a StatusTask on the given client with a null tag
 * and returning what enqueue gives back.
 */
package android.app;

public final class StatusCallFactory implements LocationSettingsApi {
   @Override
   public final PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient googleApiClient, LocationSettingsRequest request) {
      return googleApiClient.enqueue(new StatusTask(this, googleApiClient, request, (String)null));
   }
}
