/*
 * Blocking form of the app instance id lookup: the caller waits on the shared AtomicReference, and
 * this task fills it, caches a non-null id the same way the callback form does, then wakes the
 * waiter.
 */
package android.app;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

final class GetAppInstanceIdBlockingTask implements Runnable {
    private final AtomicReference result;
    private final SensorHub owner;
    private final AppInfoKey requestInfo;

    GetAppInstanceIdBlockingTask(SensorHub sensorHub, AtomicReference atomicReference, AppInfoKey appMetadata) {
        this.owner = sensorHub;
        this.result = atomicReference;
        this.requestInfo = appMetadata;
    }

    @Override
    public final void run() {
        // notify is legal only while holding the monitor of result, which is why the whole body
        // sits in this synchronized block.
        synchronized (this.result) {
            String appInstanceId;
            try {
                MeasurementService service = this.owner.remoteService;
                if (service == null) {
                    this.owner.getLogger().getErrorLogger().log("Failed to get app instance id");
                    // Leaves the reference as it was, but the finally block still notifies, so the
                    // waiter is released.
                    return;
                }
                this.result.set(service.getAppInstanceId(this.requestInfo));
                appInstanceId = (String) this.result.get();
                if (appInstanceId != null) {
                    this.owner.getActivityTracker().setAppInstanceId(appInstanceId);
                    this.owner.getSettings().appInstanceId.set(appInstanceId);
                }
                this.owner.scheduleUpload();
            } catch (RemoteException e) {
                this.owner.getLogger().getErrorLogger().logValue("Failed to get app instance id", e);
            } finally {
                // Wakes one waiting thread after success, a missing service or a RemoteException
                // alike.
                this.result.notify();
            }
        }
    }
}
