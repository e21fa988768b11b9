/*
 * Runs the second connecting step on a background thread under the owner's lock: it computes the
 * required scopes from clients that have not failed, stores them on the client, then asks each
 * listed client for its remote service using the account from sign-in.
 */
package android.app;

import java.util.ArrayList;

final class ConnectClientsStep extends StepRunnable {
    private final ClientConnecting owner;
    private final ArrayList<Api.Client> clients;

    public ConnectClientsStep(ClientConnecting connecting, ArrayList<Api.Client> clients) {
        super(connecting);
        this.owner = connecting;
        this.clients = clients;
    }

    @Override
    public final void performStep() {
        this.owner.stateManager.client.requiredScopes = owner.getRequiredScopes();
        for (Api.Client client : clients) {
            client.getRemoteService(owner.accountInfo, owner.stateManager.client.requiredScopes);
        }
    }
}
