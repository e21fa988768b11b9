/*
 * Sets the connector service's remote handle to null and then asks the same service to connect
 * again.
 */
package android.app;

final class ClearConnectionTask implements Runnable {
    private final ServiceConnector connection;

    ClearConnectionTask(ServiceConnector connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        this.connection.service.remoteService = null;
        this.connection.service.connectToService();
    }
}
