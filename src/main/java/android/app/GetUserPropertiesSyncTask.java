/*
 * Fetches user properties from the remote measurement service and hands them to a waiting thread
 * through a shared AtomicReference. The run holds the reference's monitor for its whole length. It
 * stores either the fetched list or an empty list, and always calls notify() in finally, so a
 * thread waiting on that reference wakes once a value is set.
 */
package android.app;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

final class GetUserPropertiesSyncTask implements Runnable {
    private final SensorHub service;
    /**
     * Shared with the caller, and also used as the lock and the notify() target.
     */
    private final AtomicReference resultRef;
    private final String appId;
    private final String packageName;
    private final String eventName;
    private final boolean includeInternal;
    private final AppInfoKey appInfoKey;

    GetUserPropertiesSyncTask(SensorHub sensorHub,
                      AtomicReference atomicReference, String appId,
                      String packageName, String eventName,
                      boolean includeInternal, AppInfoKey appInfoKey) {
        this.service = sensorHub;
        this.resultRef = atomicReference;
        this.appId = appId;
        this.packageName = packageName;
        this.eventName = eventName;
        this.includeInternal = includeInternal;
        this.appInfoKey = appInfoKey;
    }

    @Override
    public final void run() {
        synchronized (this.resultRef) {
            try {
                MeasurementService service = this.service.remoteService;
                // With no remote handle, the task logs and stores an empty list, so the waiter
                // still gets a non-null result.
                if (service == null) {
                    this.service.getLogger().getErrorLogger().logFormatted(
                            "Failed to get user properties", MeasurementLogger.toLogString(appId),
                            packageName, eventName);
                    this.resultRef.set(Collections.emptyList());
                    return;
                }

                // An empty or null app id selects the query by package and app info key. Otherwise
                // the app-specific lookup is used, which does not take appInfoKey.
                if (TextUtils.isEmpty(appId)) {
                    this.resultRef.set(service.queryUserProperties(
                            packageName, eventName, includeInternal, appInfoKey));
                } else {
                    this.resultRef.set(service.getUserPropertiesFromApp(
                            appId, packageName, eventName, includeInternal));
                }

                // Reached only after a remote call succeeds.
                this.service.scheduleUpload();
            } catch (RemoteException e) {
                // Here `service` is the SensorHub field, because the local variable from the try
                // block is out of scope.
                service.getLogger().getErrorLogger().logFormatted(
                        "Failed to get user properties", MeasurementLogger.toLogString(appId), packageName, e);
                this.resultRef.set(Collections.emptyList());
            } finally {
                // notify() requires holding resultRef's monitor, and the surrounding synchronized
                // block ensures that it is held.
                this.resultRef.notify();
            }
        }
    }

}
