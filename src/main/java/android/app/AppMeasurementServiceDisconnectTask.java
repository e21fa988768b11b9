/*
 * Runnable that closes a connector service's link and then reports a disconnect to that same
 * service.
 */
package android.app;

import android.content.ComponentName;
import android.content.Context;

final class AppMeasurementServiceDisconnectTask implements Runnable {
    private final ServiceConnector connection;

    AppMeasurementServiceDisconnectTask(ServiceConnector connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        // The service and its context are read before disconnect(), and the callback is given a
        // component name built from that context and a fixed class name.
        SensorHub service = this.connection.service;
        Context context = this.connection.service.getContext();
        this.connection.service.disconnect();
        service.onServiceDisconnected(new ComponentName(context,
                "com.google.android.gms.measurement.AppMeasurementService"));
    }
}
