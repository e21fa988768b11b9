// Stand-in for Play services' fused-client unregistration call (zzp):
// it asks the location client to stop the updates of the listener under the key.
package android.app;

final class RemoveLocationUpdatesMethod extends BooleanListenerMethod<LocationServicesClient, LocationCallback> {
    private final FusedLocationProviderClient owner;

    RemoveLocationUpdatesMethod(FusedLocationProviderClient owner, ListenerHolder.Key<LocationCallback> key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected void runMethod(LocationServicesClient client, TaskCompletionSource<Boolean> task) {
        task.setResult(client.removeLocationUpdates(getListenerKey()));
    }
}
