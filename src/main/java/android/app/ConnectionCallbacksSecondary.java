/*
 * Reports the secondary client's events into a shared CompositeConnectionManager under its
 * connectionLock, recording anonResult and then calling finishConnection.
 */
package android.app;

import android.os.Bundle;

/**
 * Connection callbacks that record the result of the secondary client of a
 * {@link CompositeConnectionManager}.
 */
final class ConnectionCallbacksSecondary implements ConnectionCallbacks {

    private final CompositeConnectionManager client;

    ConnectionCallbacksSecondary(CompositeConnectionManager compositeConnectionManager) {
        this.client = compositeConnectionManager;
    }

    @Override
    public final void onBundleReceived(Bundle connectionHint) {
        client.connectionLock.lock();
        try {
            // Unlike the primary side, the connection hint is not merged; only success is
            // recorded.
            client.anonResult = ConnectionResult.SUCCESS;
            client.finishConnection();
        } finally {
            client.connectionLock.unlock();
        }
    }

    @Override
    public final void onStatusChanged(ConnectionResult result) {
        client.connectionLock.lock();
        try {
            client.anonResult = result;
            client.finishConnection();
        } finally {
            client.connectionLock.unlock();
        }
    }

    @Override
    public final void onInterrupted(int cause, boolean expected) {
        client.connectionLock.lock();
        try {
            // Unlike the primary side, authResult is not checked. If the primary already set
            // pending, this second interruption clears it and suspends the manager; otherwise only
            // this side is suspended and pending is set.
            if (client.pending) {
                client.pending = false;
                client.suspend(cause, expected);
            } else {
                client.pending = true;
                client.anonClient.onConnectionSuspended(cause);
            }
        } finally {
            client.connectionLock.unlock();
        }
    }

}
