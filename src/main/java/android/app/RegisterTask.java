/*
 * Registers a listener on the client through the registrar method. When the registrar has a
 * listener key, it stores the registrar and unregistrar pair in the request's registrations under
 * that key, which is where UnregisterTask looks. The call count is 3, the feature list and flag
 * come from the registrar, and deliverResult does nothing.
 */
package android.app;

import android.os.RemoteException;

/**
 * Task that registers a listener and remembers how to unregister it.
 */
public final class RegisterTask extends SimpleApiTask<Void>  {
    private final BooleanListenerMethod<Api.AnyClient, ?> unregistrar;
    private final ListenerApiMethod<Api.AnyClient, ?> registrar;

    public RegisterTask(ServiceBinding serviceBinding, TaskCompletionSource<Void> taskCompletionSource) {
        super(3, taskCompletionSource);
        this.registrar = serviceBinding.registrar;
        this.unregistrar = serviceBinding.unregistrar;
    }

    @Override
    public final void doExecute(GoogleApiManager.ClientRequest<?> forApiClient) throws RemoteException {
        registrar.runMethod(forApiClient.getClient(), taskCompletionSource);
        // Without a key nothing is stored, so the registration cannot later be found by key.
        if (registrar.getListenerKey() != null) {
            forApiClient.getRegistrations().put(registrar.getListenerKey(),
                    new ServiceBinding(registrar, unregistrar));
        }
    }

    @Override
    public final NamedVersion[] getFeatures(GoogleApiManager.ClientRequest<?> clientRequest) {
        return registrar.getFeatures();
    }

    @Override
    public final boolean isFeatureRequired(GoogleApiManager.ClientRequest<?> clientRequest) {
        return registrar.isExempt();
    }

    @Override
    public final void deliverResult(PendingOperations completionTracker, boolean forceFailure) {}
}
