/*
 * Sends onAppForeground with the request info to the connected service and then calls
 * scheduleUpload. A missing service or a RemoteException is only logged.
 */
package android.app;

import android.os.RemoteException;

final class SetMeasurementEnabledTask implements Runnable {
    private final AppInfoKey requestInfo;
    private final SensorHub owner;

    SetMeasurementEnabledTask(SensorHub sensorHub, AppInfoKey appMetadata) {
        this.owner = sensorHub;
        this.requestInfo = appMetadata;
    }

    @Override
    public final void run() {
        MeasurementService service = owner.remoteService;
        if (service == null) {
            owner.getLogger().getErrorLogger().log("Failed to send measurementEnabled to service");
            return;
        }
        try {
            service.onAppForeground(this.requestInfo);
            // Skipped when onAppForeground throws, unlike ResetDataTask, which calls
            // scheduleUpload after a failed call too.
            owner.scheduleUpload();
        } catch (RemoteException e) {
            owner.getLogger().getErrorLogger().logValue("Failed to send measurementEnabled to the service", e);
        }
    }
}
