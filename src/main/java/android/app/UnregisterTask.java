/*
 * Undoes a registration made by RegisterTask. It removes the registrar and unregistrar pair stored
 * under its listener key, runs the unregistrar against the client and clears the registrar's
 * listener. The call count is 4.
 */
package android.app;

import android.os.RemoteException;

/** Task that unregisters a previously registered listener. */
public final class UnregisterTask extends SimpleApiTask<Boolean> {
    /** Key stored from storing the listener. */
    private final ListenerHolder.Key<?> key;

    public UnregisterTask(ListenerHolder.Key<?> listenerKey, TaskCompletionSource<Boolean> taskCompletionSource) {
        super(4, taskCompletionSource);
        this.key = listenerKey;
    }

    @Override
    public final void doExecute(GoogleApiManager.ClientRequest<?> forApiClient) throws RemoteException {
        // The pair is removed before unregistering, so a second task for the same key finds
        // nothing and completes with false instead of running the unregistrar again.
        ServiceBinding serviceBinding = forApiClient.getRegistrations().remove(key);

        if (serviceBinding != null) {
            serviceBinding.unregistrar.runMethod(forApiClient.getClient(), taskCompletionSource);
            serviceBinding.registrar.clearListener();
        } else {
            taskCompletionSource.trySetResult(false);
        }
    }

    @Override
    public final NamedVersion[] getFeatures(GoogleApiManager.ClientRequest<?> clientRequest) {
        ServiceBinding binding = clientRequest.getRegistrations().get(key);

        // With no registration under the key, no feature list is returned and the flag below is
        // false.
        if (binding == null) {
            return null;
        }
        return binding.registrar.getFeatures();
    }

    @Override
    public final boolean isFeatureRequired(GoogleApiManager.ClientRequest<?> clientRequest) {
        ServiceBinding serviceBinding = clientRequest.getRegistrations().get(key);

        return serviceBinding != null && serviceBinding.registrar.isExempt();
    }

    @Override
    public final void deliverResult(PendingOperations completionTracker, boolean forceFailure) {}
}
