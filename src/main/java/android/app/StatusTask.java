/*
 * Queued location-settings check: when run against a LocationServicesClient it passes the request,
 * the tag and itself as the result receiver, and on failure it produces a LocationSettingsResult
 * that carries the failure status.
 */
package android.app;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

final class StatusTask extends LocationServices.LocationApiCall<LocationSettingsResult> {
   private final LocationSettingsRequest request;
   private final String tag;

   StatusTask(StatusCallFactory factory, GoogleApiClient googleApiClient, LocationSettingsRequest request, String tag) {
      super(googleApiClient);
      this.request = request;
      this.tag = tag;
   }

   @Override
   public final LocationSettingsResult createFailedResult(Status status) {
      return new LocationSettingsResult(status);
   }

   @Override
   protected final void doExecute(LocationServicesClient client) throws RemoteException {
      ((LocationServicesClient)client).checkLocationSettings(this.request, this, this.tag);
   }
}
