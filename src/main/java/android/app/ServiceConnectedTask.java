/*
 * Handles a completed service connection, logging at verbose level. Holding the connector's lock,
 * it clears the connecting flag and passes the client to the service only if the service is not
 * already connected.
 */
package android.app;

final class ServiceConnectedTask implements Runnable {
    private final ServiceConnector connection;
    private final MeasurementService client;

    ServiceConnectedTask(ServiceConnector connection, MeasurementService client) {
        this.connection = connection;
        this.client = client;
    }

    @Override
    public final void run() {
        synchronized(this.connection) {
            // The flag is cleared whether or not the handoff below runs.
            ServiceConnector.setConnecting(this.connection, false);
            if (!this.connection.service.isConnected()) {
                this.connection.service.getLogger().getVerboseLogger()
                        .logInfo("Connected to service");

                this.connection.service.onServiceConnected(this.client);
            }
        }
    }
}
