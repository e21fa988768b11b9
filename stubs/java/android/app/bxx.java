// Stand-in for Play services' fused-client call behind getLocationAvailability (zzn), which the
// decompiled FusedLocationProviderClient calls bxx: it asks the location client and completes the task with the answer.
package android.app;

import com.google.android.gms.location.LocationAvailability;

final class bxx extends TypedApiMethod<LocationServicesClient, LocationAvailability> {
    private final FusedLocationProviderClient owner;

    bxx(FusedLocationProviderClient owner) {
        this.owner = owner;
    }

    @Override
    protected void runMethod(LocationServicesClient client, TaskCompletionSource<LocationAvailability> task) {
        task.setResult(client.getLocationAvailability());
    }
}
