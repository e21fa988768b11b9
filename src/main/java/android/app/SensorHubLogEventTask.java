/*
 * Delivers one event to the owner's remote service, then asks the owner to schedule an upload.
 * With batching, sendQueuedData receives the event, or null when clearValue is set; otherwise the
 * service is called directly.
 */
package android.app;

import android.os.RemoteException;
import android.text.TextUtils;

final class SensorHubLogEventTask implements Runnable {
    private final boolean useBatch;
    private final EventParcel event;
    private final String appName;
    private final AppInfoKey requestInfo;
    private final SensorHub owner;
    private final boolean clearValue;

    SensorHubLogEventTask(SensorHub sensorHub, boolean useBatch, boolean clearValue, EventParcel eventData, AppInfoKey appMetadata, String str) {
        this.owner = sensorHub;
        this.useBatch = useBatch;
        this.clearValue = clearValue;
        this.event = eventData;
        this.requestInfo = appMetadata;
        this.appName = str;
    }

    @Override
    public final void run() {
        AbstractSafeParcelable abstractSafeParcelable;
        MeasurementService service = owner.remoteService;
        // With no service bound, the event is logged as discarded and no upload is scheduled.
        if (service == null) {
            owner.getLogger().getErrorLogger().log("Discarding data. Failed to send event to service");
            return;
        }
        if (useBatch) {
            if (clearValue) {
                abstractSafeParcelable = null;
            } else {
                abstractSafeParcelable = event;
            }
            owner.sendQueuedData(service, abstractSafeParcelable, requestInfo);
        } else {
            try {
                // TextUtils.isEmpty treats null and "" alike: either goes to logEvent with
                // requestInfo, and any other name goes to logEventFromSource with the owner's
                // origin info.
                if (TextUtils.isEmpty(appName)) {
                    service.logEvent(event, requestInfo);
                } else {
                    service.logEventFromSource(event, appName, owner.getLogger().getOriginInfo());
                }
            } catch (RemoteException e) {
                // Only logged, so scheduleUpload still runs after a failed send.
                owner.getLogger().getErrorLogger().logValue("Failed to send event to the service", e);
            }
        }
        owner.scheduleUpload();
    }
}
