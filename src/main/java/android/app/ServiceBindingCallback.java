/*
 * Receives one client's service binding result during step one. It holds the connecting state
 * weakly and does nothing once that state is gone. Otherwise, under the shared lock, it checks the
 * step, records a failed result with its API and optional flag, and counts down, starting step two
 * after the last binding.
 */
package android.app;

import android.os.Looper;

import java.lang.ref.WeakReference;

final class ServiceBindingCallback implements ServiceClient.ConnectionProgressListener {
    private final WeakReference<ClientConnecting> clientRef;
    private final Api<?> client;
    final boolean optional;

    public ServiceBindingCallback(ClientConnecting connecting, Api<?> client, boolean optional) {
        this.clientRef = new WeakReference<>(connecting);
        this.client = client;
        this.optional = optional;
    }

    @Override
    public final void onConnectionResult(ConnectionResult result) {
        final ClientConnecting owner = this.clientRef.get();
        if (owner == null) {
            return;
        }
        Preconditions.checkState(Looper.myLooper() == owner.stateManager.client.getLooper(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");
        owner.lock.lock();
        try {
            // 0 is STEP_SERVICE_BINDINGS_AND_SIGN_IN, so a binding callback arriving after step
            // two has started fails the attempt.
            if (!owner.checkStep(0)) {
                return;
            }
            if (!result.isSuccess()) {
                owner.recordFailure(result, this.client, this.optional);
            }
            if (owner.onStepComplete()) {
                owner.startClientConnections();
            }
        }
        finally {
            owner.lock.unlock();
        }
    }
}
