// Stand-in for Play services' measurement reset runnable of the service client (resets analytics data on the service, then schedules an upload); compile-only.
package android.app;

import android.os.RemoteException;

final class GetAppInstanceIdBlockingTask2 implements Runnable {
    private final SensorHub owner;
    private final AppInfoKey appInfo;
    private final boolean storageCleared;

    GetAppInstanceIdBlockingTask2(SensorHub owner, AppInfoKey appInfo, boolean storageCleared) {
        this.owner = owner;
        this.appInfo = appInfo;
        this.storageCleared = storageCleared;
    }

    @Override
    public void run() {
        MeasurementService service = owner.remoteService;
        if (service == null) {
            owner.getLogger().getErrorLogger().log("Failed to reset data on the service; null service");
            return;
        }
        try {
            service.resetAnalyticsData(appInfo);
        } catch (RemoteException e) {
            owner.getLogger().getErrorLogger().logValue("Failed to reset data on the service", e);
        }
        owner.scheduleUpload();
    }
}
