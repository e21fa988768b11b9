/*
 * Asks the connected service to reset analytics data for the given request info. A missing service
 * or a failed call is only logged; neither is thrown.
 */
package android.app;

import android.os.RemoteException;

final class ResetDataTask implements Runnable {
    private final AppInfoKey requestInfo;
    private final SensorHub owner;

    ResetDataTask(SensorHub sensorHub, AppInfoKey appMetadata) {
        this.owner = sensorHub;
        this.requestInfo = appMetadata;
    }

    @Override
    public final void run() {
        MeasurementService service = owner.remoteService;
        if (service == null) {
            owner.getLogger().getErrorLogger().log("Failed to reset data on the service; null service");
            return;
        }
        try {
            service.resetAnalyticsData(this.requestInfo);
        } catch (RemoteException e) {
            owner.getLogger().getErrorLogger().logValue("Failed to reset data on the service", e);
        }
        // Also reached after a RemoteException, so scheduleUpload runs whenever a service existed,
        // even if the reset failed.
        owner.scheduleUpload();
    }
}
