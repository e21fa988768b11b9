/*
 * Sends one conditional property change to the owner's remote service, then schedules an upload;
 * if no service is bound, it logs and drops the change. With batching, sendQueuedData receives the
 * property, or null when clearValue is set. Otherwise originalProperty's package name chooses the
 * direct call.
 */
package android.app;

import android.os.RemoteException;
import android.text.TextUtils;

final class SensorHubSetConditionalPropertyTask implements Runnable {
    private final boolean useBatch;
    private final AppInfoKey requestInfo;
    private final boolean clearValue;
    private final ConditionalPropertyParcel originalProperty;
    private final ConditionalPropertyParcel property;
    private final SensorHub owner;

    SensorHubSetConditionalPropertyTask(SensorHub sensorHub, boolean useBatch, boolean clearValue, ConditionalPropertyParcel conditionalProperty, AppInfoKey appMetadata, ConditionalPropertyParcel conditionalProperty2) {
        this.owner = sensorHub;
        this.useBatch = useBatch;
        this.clearValue = clearValue;
        this.property = conditionalProperty;
        this.requestInfo = appMetadata;
        this.originalProperty = conditionalProperty2;
    }

    @Override
    public final void run() {
        MeasurementService service = owner.remoteService;
        if (service == null) {
            owner.getLogger().getErrorLogger().log("Discarding data. Failed to send conditional user property to service");
            return;
        }
        AbstractSafeParcelable abstractSafeParcelable;
        // The batching path and the clearValue flag do not look at originalProperty.
        if (useBatch) {
            if (this.clearValue) {
                abstractSafeParcelable = null;
            } else {
                abstractSafeParcelable = this.property;
            }
            this.owner.sendQueuedData(service, abstractSafeParcelable, this.requestInfo);
        } else {
            try {
                // An empty or null package name on originalProperty selects set with requestInfo.
                // Any other name selects clear, which is passed property, not originalProperty.
                if (TextUtils.isEmpty(this.originalProperty.packageName)) {
                    service.setConditionalProperty(this.property, this.requestInfo);
                } else {
                    service.clearConditionalProperty(this.property);
                }
            } catch (RemoteException e) {
                // A failed remote call is only logged, so scheduleUpload still runs.
                owner.getLogger().getErrorLogger().logValue("Failed to send conditional user property to the service", e);
            }
        }
        this.owner.scheduleUpload();
    }
}
