/*
 * Fills a shared AtomicReference with conditional properties from the connected service, then
 * notifies the thread waiting on it. An empty appId sends the query through
 * getConditionalUserProperties with the request info; a non-empty one calls
 * getConditionalProperties with the appId instead. Every failure stores an empty list, so a woken
 * waiter never finds the result unset by this task.
 */
package android.app;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

final class GetConditionalPropertiesBlockingTask implements Runnable {
    private final String appId;
    private final String name;
    private final String origin;
    private final AtomicReference result;
    private final AppInfoKey requestInfo;
    private final SensorHub owner;

    GetConditionalPropertiesBlockingTask(SensorHub sensorHub, AtomicReference atomicReference, String str, String str2, String str3, AppInfoKey appMetadata) {
        this.owner = sensorHub;
        this.result = atomicReference;
        this.appId = str;
        this.origin = str2;
        this.name = str3;
        this.requestInfo = appMetadata;
    }

    @Override
    public final void run() {
        // notify in the finally block requires holding this monitor, so the whole body runs inside
        // it.
        synchronized (this.result) {
            try {
                MeasurementService service = this.owner.remoteService;
                if (service == null) {
                    this.owner.getLogger().getErrorLogger().logTriple("Failed to get conditional properties", MeasurementLogger.toLogString(this.appId), this.origin, this.name);
                    // Stores an empty list before returning; the finally block still notifies.
                    this.result.set(Collections.emptyList());
                    return;
                }
                // TextUtils.isEmpty is true for both null and "", so either value takes the
                // request-info path.
                if (TextUtils.isEmpty(this.appId)) {
                    this.result.set(service.getConditionalUserProperties(this.origin, this.name, this.requestInfo));
                } else {
                    this.result.set(service.getConditionalProperties(this.appId, this.origin, this.name));
                }
                this.owner.scheduleUpload();
            } catch (RemoteException e) {
                this.owner.getLogger().getErrorLogger().logTriple("Failed to get conditional properties", MeasurementLogger.toLogString(this.appId), this.origin, e);
                // The exception takes the slot that name fills in the missing-service log.
                this.result.set(Collections.emptyList());
            } finally {
                this.result.notify();
            }
        }
    }
}
