// Stand-in for Play services' fused-client unregistration call (zzp), which the decompiled FusedLocationProviderClient calls bxz:
// it asks the location client to stop the updates of the listener under the key.
package android.app;

final class bxz extends BooleanListenerMethod<LocationServicesClient, LocationCallback> {
    private final FusedLocationProviderClient owner;

    bxz(FusedLocationProviderClient owner, ListenerHolder.Key<LocationCallback> key) {
        super(key);
        this.owner = owner;
    }

    @Override
    protected void runMethod(LocationServicesClient client, TaskCompletionSource<Boolean> task) {
        task.setResult(client.removeLocationUpdates(getListenerKey()));
    }
}
