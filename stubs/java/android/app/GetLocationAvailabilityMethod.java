// Stand-in for Play services' fused-client call behind getLocationAvailability (zzn): it asks
// the location client and completes the task with the answer.
package android.app;

import com.google.android.gms.location.LocationAvailability;

final class GetLocationAvailabilityMethod extends TypedApiMethod<LocationServicesClient, LocationAvailability> {
    private final FusedLocationProviderClient owner;

    GetLocationAvailabilityMethod(FusedLocationProviderClient owner) {
        this.owner = owner;
    }

    @Override
    protected void runMethod(LocationServicesClient client, TaskCompletionSource<LocationAvailability> task) {
        task.setResult(client.getLocationAvailability());
    }
}
