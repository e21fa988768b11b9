/*
 * Handles a completed connection to the remote service. Holding the connector's lock, it clears
 * the connecting flag and, unless the service already counts as connected, logs at debug level and
 * hands over the client.
 */
package android.app;

final class RemoteServiceConnectedTask implements Runnable {
    private final ServiceConnector connection;
    private final MeasurementService client;

    RemoteServiceConnectedTask(ServiceConnector connection, MeasurementService client) {
        this.connection = connection;
        this.client = client;
    }

    @Override
    public final void run() {
        synchronized (this.connection) {
            ServiceConnector.setConnecting(this.connection, false);
            // When the service is already connected, a repeated callback only clears the flag.
            if (!this.connection.service.isConnected()) {
                this.connection.service.getLogger().getDebugLogger()
                        .logInfo("Connected to remote service");
                this.connection.service.onServiceConnected(this.client);
            }
        }
    }
}
