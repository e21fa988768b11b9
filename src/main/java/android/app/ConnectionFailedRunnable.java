/*
 * Carries a ConnectionResult and passes it to the client connection's onConnectionFailed when run,
 * so the failure can be posted to a handler or executor.
 */
package android.app;

final class ConnectionFailedRunnable implements Runnable {

    private final GoogleApiManager.ClientConnection callback;
    private final ConnectionResult result;

    ConnectionFailedRunnable(GoogleApiManager.ClientConnection callback, ConnectionResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        callback.onConnectionFailed(result);
    }
}
