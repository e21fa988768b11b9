// Stand-in for Play services' fused-client registration call (zzo):
// it asks the location client to send updates for the request to the holder's LocationCallback.
package android.app;

final class RequestLocationUpdatesMethod extends ListenerApiMethod<LocationServicesClient, LocationCallback> {
    private final FusedLocationProviderClient owner;
    private final ListenerHolder<LocationCallback> holder;
    private final LocationRequestInternal request;

    RequestLocationUpdatesMethod(FusedLocationProviderClient owner, ListenerHolder<LocationCallback> registration, LocationRequestInternal request,
            ListenerHolder<LocationCallback> holder) {
        super(registration);
        this.owner = owner;
        this.request = request;
        this.holder = holder;
    }

    @Override
    protected void runMethod(LocationServicesClient client, TaskCompletionSource<Void> task) {
        client.requestLocationUpdates(request, holder, new FusedLocationProviderClient.Code(task));
    }
}
