/*
 * Implements the idle connection state. Entering it disconnects every client and clears the
 * required scopes. Operations passed to enqueue wait in the client's work queue, execute always
 * throws, and connect hands over to the connecting state through the state manager. Connection
 * callbacks are ignored, and disconnect only returns true.
 */
package android.app;

import android.os.Bundle;

import java.util.Collections;

/**
 * An idle state that does nothing until {@link #connect()} is called to
 * transition to the connecting state.
 */
public final class IdleConnectionManager implements ConnectionState {
    private final ConnectionStateManager clientState;

    public IdleConnectionManager(ConnectionStateManager state) {
        this.clientState = state;
    }

    @Override
    public final void begin() {
        // Each client is disconnected on entry, so idle starts with no client connected and no
        // scopes required.
        for (final Api.Client client : clientState.clientsByApi.values()) {
            client.disconnect();
        }
        clientState.client.requiredScopes = Collections.emptySet();
    }

    @Override
    public final <A extends Api.AnyClient, R extends Result, T extends ApiOperations.Operation<R, A>>T enqueue(T code) {
        this.clientState.client.workQueue.add(code);
        return code;
    }

    @Override
    public final <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends Result, A>> T execute(T code) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }

    @Override
    public final void connect() {
        this.clientState.switchToConnecting();
    }

    @Override
    public final boolean disconnect() {
        return true;
    }

    @Override
    public final void reportCompletion(ConnectionResult connResult, Api<?> api, boolean b) {
    }

    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
