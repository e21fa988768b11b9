/*
 * Fetches the app instance id from the connected service and stores a non-null id in both the
 * activity tracker and the settings. It then reports the id to a BundleReceiver, or null when
 * there is no service or the call fails.
 */
package android.app;

import android.os.RemoteException;

final class GetAppInstanceIdAsyncTask implements Runnable {
    private final BundleReceiver callback;
    private final AppInfoKey requestInfo;
    private final SensorHub owner;

    GetAppInstanceIdAsyncTask(SensorHub sensorHub, AppInfoKey appMetadata, BundleReceiver bundleReceiver) {
        this.owner = sensorHub;
        this.requestInfo = appMetadata;
        this.callback = bundleReceiver;
    }

    @Override
    public final void run() {
        String str = null;
        try {
            MeasurementService service = owner.remoteService;
            if (service == null) {
                owner.getLogger().getErrorLogger().log("Failed to get app instance id");
                return;
            }
            str = service.getAppInstanceId(this.requestInfo);
            // A null id leaves both cached copies unchanged, but scheduleUpload still runs because
            // the service call succeeded.
            if (str != null) {
                owner.getActivityTracker().setAppInstanceId(str);
                owner.getSettings().appInstanceId.set(str);
            }
            owner.scheduleUpload();
        } catch (RemoteException e) {
            owner.getLogger().getErrorLogger().logValue("Failed to get app instance id", e);
        } finally {
            // The finally block also covers the early return, so the callback is answered even
            // with no service.
            owner.getPermissions().sendString(this.callback, str);
        }
    }
}
