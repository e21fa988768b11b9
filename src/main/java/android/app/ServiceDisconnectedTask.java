/*
 * Forwards a disconnect notice for the given component to the connector's service. This packages
 * the platform callback as a Runnable, so it can run on whatever executor receives it.
 */
package android.app;

import android.content.ComponentName;

final class ServiceDisconnectedTask implements Runnable {
    private final ServiceConnector connection;
    private final ComponentName componentName;

    ServiceDisconnectedTask(ServiceConnector connection, ComponentName componentName) {
        this.connection = connection;
        this.componentName = componentName;
    }

    @Override
    public final void run() {
        this.connection.service.onServiceDisconnected(this.componentName);
    }
}
