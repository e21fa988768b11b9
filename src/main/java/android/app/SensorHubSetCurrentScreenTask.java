/*
 * Reports the current screen to the owner's remote service as a timed event tagged with the app's
 * package name. A null screen is sent as id 0 with a null name and class.
 */
package android.app;

import android.os.RemoteException;

final class SensorHubSetCurrentScreenTask implements Runnable {
    private final ScreenInfo screen;
    private final SensorHub owner;

    SensorHubSetCurrentScreenTask(SensorHub sensorHub, ScreenInfo screenInfo) {
        this.owner = sensorHub;
        this.screen = screenInfo;
    }

    @Override
    public final void run() {
        MeasurementService service = this.owner.remoteService;
        if (service == null) {
            this.owner.getLogger().getErrorLogger().log("Failed to send current screen to service");
            return;
        }
        try {
            if (this.screen == null) {
                service.logTimedEvent(0, null, null, this.owner.getContext().getPackageName());
            } else {
                service.logTimedEvent(this.screen.screenId, this.screen.screenName, this.screen.screenClass, this.owner.getContext().getPackageName());
            }
            // Unlike the other tasks, an upload is scheduled only when the remote call succeeds; a
            // RemoteException skips it.
            this.owner.scheduleUpload();
        } catch (RemoteException e) {
            this.owner.getLogger().getErrorLogger().logValue("Failed to send current screen to the service", e);
        }
    }
}
