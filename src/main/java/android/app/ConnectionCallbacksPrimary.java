/*
 * Reports the primary client's events into a shared CompositeConnectionManager. Each event runs
 * under its connectionLock, so these writes and those of the secondary callbacks do not
 * interleave.
 */
package android.app;

import android.os.Bundle;

/**
 * Connection callbacks that record the result of the primary client of a
 * {@link CompositeConnectionManager}.
 */
final class ConnectionCallbacksPrimary implements ConnectionCallbacks {

    private final CompositeConnectionManager client;

    ConnectionCallbacksPrimary(CompositeConnectionManager compositeConnectionManager) {
        this.client = compositeConnectionManager;
    }

    @Override
    public final void onBundleReceived(Bundle connectionHint) {
        client.connectionLock.lock();
        try {
            // The hint is merged before success is recorded, so finishConnection already sees it.
            client.mergeBundle(connectionHint);
            client.authResult = ConnectionResult.SUCCESS;
            client.finishConnection();
        } finally {
            client.connectionLock.unlock();
        }
    }

    @Override
    public final void onStatusChanged(ConnectionResult result) {
        client.connectionLock.lock();
        try {
            client.authResult = result;
            client.finishConnection();
        } finally {
            client.connectionLock.unlock();
        }
    }

    @Override
    public final void onInterrupted(int cause, boolean expected) {
        client.connectionLock.lock();
        try {
            // Works with the secondary callbacks through pending. When nothing is pending and the
            // secondary result succeeded, only this side is suspended and pending is set. In any
            // other case, including a second interruption, pending is cleared and the whole
            // manager is suspended.
            if (!client.pending && client.anonResult != null && client.anonResult.isSuccess()) {
                client.pending = true;
                client.authClient.onConnectionSuspended(cause);
            } else {
                client.pending = false;
                client.suspend(cause, expected);
            }
        } finally {
            client.connectionLock.unlock();
        }
    }

}
