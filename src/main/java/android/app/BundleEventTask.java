/*
 * Asks the connected measurement service to turn one event into bytes for an app id, then hands
 * the result to a BundleReceiver through the owner's permissions helper. SensorHub runs it on its
 * worker thread, either at once or after holding it until the service connects.
 */
package android.app;

import android.os.RemoteException;

final class BundleEventTask implements Runnable {
    private final BundleReceiver callback;
    private final EventParcel event;
    private final String appId;
    private final SensorHub owner;

    BundleEventTask(SensorHub sensorHub, EventParcel eventData, String str, BundleReceiver bundleReceiver) {
        this.owner = sensorHub;
        this.event = eventData;
        this.appId = str;
        this.callback = bundleReceiver;
    }

    @Override
    public final void run() {
        byte[] bArr = null;
        try {
            MeasurementService service = this.owner.remoteService;
            if (service == null) {
                this.owner.getLogger().getErrorLogger().log("Discarding data. Failed to send event to service to bundle");
                return;
            }
            // Runs only with a live binder, so bArr stays null on both failure paths.
            bArr = service.getEventBytes(this.event, this.appId);
            this.owner.scheduleUpload();
        } catch (RemoteException e) {
            this.owner.getLogger().getErrorLogger().logValue("Failed to send event to the service to bundle", e);
        } finally {
            // Runs on every exit path, the early return included, so the callback always gets an
            // answer: null when there is no service or the remote call throws, otherwise the
            // returned bytes.
            this.owner.getPermissions().sendBytes(this.callback, bArr);
        }
    }
}
