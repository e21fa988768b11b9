/*
 * Queues one user attribute change with the owner's remote service through sendQueuedData, then
 * schedules an upload. If no service is bound, it logs and drops the change.
 */
package android.app;

final class SensorHubSetUserPropertyTask implements Runnable {
    private final AppInfoKey requestInfo;
    private final UserAttributeParcel attribute;
    private final boolean clearValue;
    private final SensorHub owner;

    SensorHubSetUserPropertyTask(SensorHub sensorHub, boolean z, UserAttributeParcel userAttribute, AppInfoKey appMetadata) {
        this.owner = sensorHub;
        this.clearValue = z;
        this.attribute = userAttribute;
        this.requestInfo = appMetadata;
    }

    @Override
    public final void run() {
        MeasurementService service = owner.remoteService;
        if (service == null) {
            owner.getLogger().getErrorLogger().log("Discarding data. Failed to set user attribute");
            return;
        }
        // clearValue sends null in place of the attribute; there is no direct-call path here.
        this.owner.sendQueuedData(service, this.clearValue ? null : this.attribute, this.requestInfo);
        this.owner.scheduleUpload();
    }
}
