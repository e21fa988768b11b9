/*
 * Runs step one on a background thread. It first checks service availability: when any
 * non-optional client needs Google Play services only those are checked, otherwise all others are,
 * and the first non-zero answer posts a ReportFailureStep and stops. If the check passes, it
 * starts the sign-in client when needed and binds each client with its ServiceBindingCallback. The
 * same AvailabilityCache serves both the early check and the per-client check in the binding loop.
 */
package android.app;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ServiceBindingStep extends StepRunnable {
    private final Map<Api.Client, ServiceBindingCallback> clientFlags;
    final ClientConnecting owner;

    public ServiceBindingStep(ClientConnecting connecting, Map clientFlags) {
        super(connecting);
        this.owner = connecting;
        this.clientFlags = (Map<Api.Client, ServiceBindingCallback>)clientFlags;
    }

    @Override
    public final void performStep() {
        AvailabilityCache cache = new AvailabilityCache(this.owner.availabilityChecker);
        final List<Api.Client> priorityClients = new ArrayList<>();
        final List<Api.Client> nonPriorityClients = new ArrayList<>();
        for (final Api.Client client : this.clientFlags.keySet()) {
            // A client counts as priority only if it needs Google Play services and its API is not
            // optional.
            if (client.requiresGooglePlayServices() && !this.clientFlags.get(client).optional) {
                priorityClients.add(client);
            } else {
                nonPriorityClients.add(client);
            }
        }
        // 0 means available; stays -1 when there is no client to check
        int availability = -1;
        // Example: with A needing Play services and required, and B optional, only A is checked
        // here; if A returns 0, binding goes ahead.
        if (priorityClients.isEmpty()) {
            List<Api.Client> clients = nonPriorityClients;
            for (final Api.Client c : clients) {
                availability = cache.checkAvailability(this.owner.mContext, c);
                if (availability != 0) {
                    break;
                }
            }
        } else {
            List<Api.Client> clients = priorityClients;
            for (final Api.Client c : clients) {
                availability = cache.checkAvailability(this.owner.mContext, c);
                if (availability != 0) {
                    break;
                }
            }
        }
        if (availability != 0) {
            // The failure is posted to the state manager as a state task rather than reported
            // directly from this background step.
            this.owner.stateManager.postStateTask(new ReportFailureStep(this, this.owner, new ConnectionResult(availability, null)));
            return;
        }
        if (this.owner.requiresBinding) {
            // Sign-in starts before the clients are bound; its ConnectionListener then requests
            // the auth result.
            this.owner.signInClient.connect();
        }
        for (final Api.Client c : this.clientFlags.keySet()) {
            ServiceClient.ConnectionProgressListener listener = this.clientFlags.get(c);
            // A client that needs Play services and fails its own check gets a posted
            // ReportErrorStep instead of a bind, so its listener still receives a result.
            if (c.requiresGooglePlayServices() && cache.checkAvailability(this.owner.mContext, c) != 0) {
                this.owner.stateManager.postStateTask(new ReportErrorStep(this, this.owner, listener));
            } else {
                c.connectWithListener(listener);
            }
        }
    }
}
