/*
 * Listens to the sign-in client built in ClientConnecting.begin. Once that client connects, it
 * asks for the auth result with a SignInCallback. On failure it takes the owner's lock itself and
 * either drops implicit sign-in and continues to step two, or reports the failure and ends the
 * attempt.
 */
package android.app;

import android.os.Bundle;

final class ConnectionListener implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {
    private final ClientConnecting owner;

    ConnectionListener(ClientConnecting connecting) {
        this.owner = connecting;
    }

    @Override
    public final void onConnected(Bundle bundleCallingAddress) {
        this.owner.signInClient.sendAuthResult(new SignInCallback(owner));
    }

    @Override
    public final void onConnectionSuspended(int resultCause) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connResult) {
        owner.lock.lock();
        try {
            if (this.owner.shouldRecoverFailure(connResult)) {
                this.owner.markImplicitSignInFailed();
                this.owner.startClientConnections();
            } else {
                this.owner.reportFailure(connResult);
            }
        }
        finally {
            this.owner.lock.unlock();
        }
    }
}
