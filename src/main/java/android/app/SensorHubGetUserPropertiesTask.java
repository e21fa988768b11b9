/*
 * Fetches user properties from the remote measurement service and passes them to a listener as a
 * Bundle. run reads the owner's remoteService. If it is null, run logs and stops. Otherwise it
 * queries with the stored package name, event name, include flag and app key, converts the reply
 * to a Bundle and schedules an upload. Delivery happens in finally through the owner's permissions
 * object.
 */
package android.app;

import android.os.Bundle;
import android.os.RemoteException;

final class SensorHubGetUserPropertiesTask implements Runnable {
    private final SensorHub service;
    private final String packageName;
    private final String eventName;
    private final boolean includeInternal;
    private final AppInfoKey appInfoKey;
    private final BundleReceiver listener;

    SensorHubGetUserPropertiesTask(SensorHub sensorHub, String packageName,
                      String eventName, boolean includeInternal,
                      AppInfoKey appInfoKey,
                      BundleReceiver bundleReceiver) {
        this.service = sensorHub;
        this.packageName = packageName;
        this.eventName = eventName;
        this.includeInternal = includeInternal;
        this.appInfoKey = appInfoKey;
        this.listener = bundleReceiver;
    }

    @Override
    public final void run() {
        Bundle bundle = new Bundle();

        try {
            // The remote service is read once into a local, so the null check and the query use
            // the same reference.
            MeasurementService service = this.service.remoteService;
            if (service == null) {
                this.service.getLogger().getErrorLogger().logMessage(
                        "Failed to get user properties", packageName, eventName);
                return;
            }

            // Only a successful query replaces the empty bundle and calls notifyUpdated.
            bundle = ValueUtils.toBundle(service.queryUserProperties(
                    packageName, eventName, includeInternal, appInfoKey));
            // This line runs only after the query returns. Neither the missing-service return nor
            // a RemoteException schedules an upload.
            this.service.scheduleUpload();
        } catch (RemoteException e) {
            service.getLogger().getErrorLogger().logMessage(
                    "Failed to get user properties", packageName, e);
        } finally {
            // Runs even after the early return or a RemoteException, so the listener always gets a
            // bundle; it stays empty when the query fails.
            this.service.getPermissions().sendBundle(listener, bundle);
        }
    }
}
