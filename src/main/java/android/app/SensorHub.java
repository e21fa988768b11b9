/*
 * Routes measurement requests to a MeasurementService binder on a single worker thread. Each
 * operation builds request info and wraps its work in a Runnable. runOrQueue runs it at once when
 * remoteService is set; otherwise it queues it (at most 1000), arms a timeout warning and calls
 * connectToService. connectToService decides once whether to bind the remote service or a service
 * declared in the app manifest, and onServiceConnected stores the binder and runs the queue in
 * order.
 */
package android.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class SensorHub extends LifecycleComponent {
    /**
     * Null until connectToService first decides, which then reuses the cached answer. It is
     * volatile so getServiceAvailable can read it off the worker thread.
     */
    private volatile Boolean serviceAvailable;
    /**
     * Set by onServiceConnected and cleared by disconnect or onServiceDisconnected. The task
     * classes read it directly and treat null as no service.
     */
    MeasurementService remoteService;
    /**
     * Tasks waiting for a connection, in arrival order. They are touched only on the worker
     * thread, capped at 1000 by runOrQueue, and emptied by flushQueue.
     */
    private final List<Runnable> pendingTasks = new ArrayList();
    private final ServiceTask queueTimeoutTask;
    private final ElapsedTimer uploadTimer;
    private final ServiceTask uploadTask;
    final ServiceConnector serviceHelper = new ServiceConnector(this);

    protected SensorHub(AppMeasurementCore delegate) {
        super(delegate);
        // uploadTask is rescheduled by scheduleUpload; queueTimeoutTask is scheduled by runOrQueue
        // and cancelled by flushQueue.
        uploadTask = new IdleDisconnectTask(this, delegate);
        queueTimeoutTask = new QueueTimeoutTask(this, delegate);
        uploadTimer = new ElapsedTimer(delegate.getTimeSource());
    }

    @Override
    protected final boolean isLocalOnly() {
        return false;
    }

    public final boolean isConnected() {
        checkOnWorkerThread();
        assertInitialized();
        // Counts as connected only when a binder reference is held; the remote side is not probed.
        return remoteService != null;
    }

    protected final void sendMeasurementEnabled() {
        checkOnWorkerThread();
        assertInitialized();
        // Passing true attaches the logger's origin info to the request info.
        runOrQueue(new SetMeasurementEnabledTask(this, buildRequestInfo(true)));
    }

    // Sends stored items in batches of 100, then the given item.
    final void sendQueuedData(MeasurementService remoteService, AbstractSafeParcelable abstractSafeParcelable, AppInfoKey appMetadata) {
        checkOnWorkerThread();
        checkClientReady();
        assertInitialized();
        boolean canUseService = canUseService();
        // i holds the size of the last batch. Starting it at 100 lets the first pass run, and the
        // loop continues only while a batch came back full, for at most 1001 passes.
        int i = 100;
        for (int i2 = 0; i2 < 1001 && i == 100; i2++) {
            List<AbstractSafeParcelable> arrayList = new ArrayList<>();
            if (canUseService) {
                List<AbstractSafeParcelable> queued = getEventRoutingHelper().getQueuedItems(100);
                if (queued != null) {
                    arrayList.addAll(queued);
                    i = queued.size();
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
            // The given item joins only a batch short of 100, after the stored items. If
            // getQueuedItems returns 100, 100 and then 50, the loop ends on the third pass and the
            // item follows those 50; a null result, or no service, sends it alone.
            if (abstractSafeParcelable != null && i < 100) {
                arrayList.add(abstractSafeParcelable);
            }
            // Each item is dispatched by its runtime type, and a RemoteException on one item is
            // logged while the rest still go out.
            for (AbstractSafeParcelable item : arrayList) {
                if (item instanceof EventParcel) {
                    try {
                        remoteService.logEvent((EventParcel) item, appMetadata);
                    } catch (RemoteException e) {
                        getLogger().getErrorLogger().logValue("Failed to send event to the service", e);
                    }
                } else if (item instanceof UserAttributeParcel) {
                    try {
                        remoteService.setUserAttribute((UserAttributeParcel) item, appMetadata);
                    } catch (RemoteException e2) {
                        getLogger().getErrorLogger().logValue("Failed to send attribute to the service", e2);
                    }
                } else if (item instanceof ConditionalPropertyParcel) {
                    try {
                        remoteService.setConditionalProperty((ConditionalPropertyParcel) item, appMetadata);
                    } catch (RemoteException e22) {
                        getLogger().getErrorLogger().logValue("Failed to send conditional property to the service", e22);
                    }
                } else {
                    // Any other parcel type is dropped with an error log.
                    getLogger().getErrorLogger().log("Discarding data. Unrecognized parcel type.");
                }
            }
        }
    }

    protected final void logEvent(EventParcel event, String str) {
        Preconditions.checkNotNull(event);
        checkOnWorkerThread();
        assertInitialized();
        boolean canUseService = canUseService();
        // Because && short-circuits, storeEvent runs only when canUseService is true. The task
        // receives both flags, the event, request info carrying origin info, and the string.
        runOrQueue(new SensorHubLogEventTask(this, canUseService, canUseService && getEventRoutingHelper().storeEvent(event), event, buildRequestInfo(true), str));
    }

    protected final void setConditionalProperty(ConditionalPropertyParcel property) {
        Preconditions.checkNotNull(property);
        checkOnWorkerThread();
        assertInitialized();
        getStorage();
        boolean canUseService = true;
        // A failed storeConditionalProperty clears the second flag. The task receives both a new
        // ConditionalPropertyParcel built from property and the original.
        if (!getEventRoutingHelper().storeConditionalProperty(property)) {
            canUseService = false;
        }
        runOrQueue(new SensorHubSetConditionalPropertyTask(this, true, canUseService, new ConditionalPropertyParcel(property), buildRequestInfo(true), property));
    }

    protected final void getConditionalPropertiesBlocking(AtomicReference<List<ConditionalPropertyParcel>> atomicReference, String str, String str2, String str3) {
        checkOnWorkerThread();
        assertInitialized();
        // Lookups build request info with false, so it carries no origin info. The caller waits on
        // atomicReference until the task notifies.
        runOrQueue(new GetConditionalPropertiesBlockingTask(this, atomicReference, str, str2, str3, buildRequestInfo(false)));
    }

    protected final void getConditionalPropertiesAsync(BundleReceiver callback, String origin, String name) {
        checkOnWorkerThread();
        assertInitialized();
        runOrQueue(new GetConditionalPropertiesTask(this, origin, name, buildRequestInfo(false), callback));
    }

    protected final void getUserPropertiesBlocking(AtomicReference<List<UserAttributeParcel>> atomicReference, String str, String str2, String str3, boolean z) {
        checkOnWorkerThread();
        assertInitialized();
        runOrQueue(new GetUserPropertiesSyncTask(this, atomicReference, str, str2, str3, z, buildRequestInfo(false)));
    }

    protected final void getUserPropertiesAsync(BundleReceiver callback, String origin, String name, boolean z) {
        checkOnWorkerThread();
        assertInitialized();
        runOrQueue(new SensorHubGetUserPropertiesTask(this, origin, name, z, buildRequestInfo(false), callback));
    }

    protected final void setUserProperty(UserAttributeParcel userAttribute) {
        checkOnWorkerThread();
        assertInitialized();
        runOrQueue(new SensorHubSetUserPropertyTask(this, canUseService() && getEventRoutingHelper().storeUserAttribute(userAttribute), userAttribute, buildRequestInfo(true)));
    }

    protected final void resetData() {
        checkOnWorkerThread();
        checkClientReady();
        assertInitialized();
        AppInfoKey buildRequestInfo = buildRequestInfo(false);
        // Local stored data is cleared now, while the service-side reset runs now or after the
        // connection comes up.
        if (canUseService()) {
            getEventRoutingHelper().clearData();
        }
        runOrQueue(new ResetDataTask(this, buildRequestInfo));
    }

    private final boolean canUseService() {
        getStorage();
        return true;
    }

    public final void getAppInstanceIdBlocking(AtomicReference<String> atomicReference) {
        checkOnWorkerThread();
        assertInitialized();
        runOrQueue(new GetAppInstanceIdBlockingTask(this, atomicReference, buildRequestInfo(false)));
    }

    public final void getAppInstanceId(BundleReceiver callback) {
        checkOnWorkerThread();
        assertInitialized();
        runOrQueue(new GetAppInstanceIdAsyncTask(this, buildRequestInfo(false), callback));
    }

    protected final void resetAnalyticsData() {
        checkOnWorkerThread();
        assertInitialized();
        AppInfoKey buildRequestInfo = buildRequestInfo(true);
        // The same flag decides both the local resetStorage call and what the task is told, so the
        // two stay in step.
        boolean clearStorage = getAppUtils().isFlagEnabled(ConfigFlags.resetStorageFlag);
        if (clearStorage) {
            getEventRoutingHelper().resetStorage();
        }
        runOrQueue(new GetAppInstanceIdBlockingTask2(this, buildRequestInfo, clearStorage));
    }

    protected final void setCurrentScreen(ScreenInfo screenInfo) {
        checkOnWorkerThread();
        assertInitialized();
        runOrQueue(new SensorHubSetCurrentScreenTask(this, screenInfo));
    }

    /**
     * Called by tasks after service calls and by onServiceConnected, so each burst of service
     * traffic restarts uploadTimer and schedules uploadTask, an IdleDisconnectTask, again.
     */
    final void scheduleUpload() {
        checkOnWorkerThread();
        uploadTimer.start();
        uploadTask.schedule(ConfigFlags.uploadDelay.get(null).longValue());
    }

    final void connectToService() {
        checkOnWorkerThread();
        assertInitialized();
        // Returns at once while a binder is held.
        if (!isConnected()) {
            if (serviceAvailable == null) {
                checkOnWorkerThread();
                assertInitialized();
                Boolean storedValue = getSettings().getUseService();
                boolean available;
                // Only a stored true skips every check; a stored false or a missing value falls
                // through to the checks below.
                if (storedValue != null && storedValue.booleanValue()) {
                    available = true;
                } else {
                    getStorage();
                    // Whether the result is stored in the settings
                    boolean persist;
                    // persist decides whether the result is written back with setUseService; when
                    // it is false, only the cached serviceAvailable keeps the answer.
                    if (getAppConfig().getAdIdSupported() == 1) {
                        available = true;
                        persist = true;
                    } else {
                        getLogger().getVerboseLogger().log("Checking service availability");
                        int status = getPermissions().checkServiceAvailability(12451000);
                        // Status 0 and 18 count as usable and are stored, 1 as unusable and
                        // stored, and 3, 9 and any unlisted code as unusable and not stored.
                        switch (status) {
                            case 0:
                                getLogger().getVerboseLogger().log("Service available");
                                available = true;
                                persist = true;
                                break;
                            case 1:
                                getLogger().getVerboseLogger().log("Service missing");
                                available = false;
                                persist = true;
                                break;
                            case 2:
                                getLogger().getDebugLogger().log("Service container out of date");
                                // A service version below 15300 is stored as unusable. Otherwise
                                // the earlier stored setting decides, true when absent, and
                                // nothing is written.
                                if (getPermissions().getServiceVersion() < 15300) {
                                    available = false;
                                    persist = true;
                                } else {
                                    Boolean stored = getSettings().getUseService();
                                    available = stored == null || stored.booleanValue();
                                    persist = false;
                                }
                                break;
                            case 3:
                                getLogger().getWarnLogger().log("Service disabled");
                                available = false;
                                persist = false;
                                break;
                            case 9:
                                getLogger().getWarnLogger().log("Service invalid");
                                available = false;
                                persist = false;
                                break;
                            case 18:
                                getLogger().getWarnLogger().log("Service updating");
                                available = true;
                                persist = true;
                                break;
                            default:
                                getLogger().getWarnLogger().logValue("Unexpected service status", status);
                                available = false;
                                persist = false;
                                break;
                        }
                    }
                    // With no usable service in remote-only mode, the result is never written, so
                    // a later instance checks again.
                    if (!available && getAppUtils().isRemoteOnly()) {
                        getLogger().getErrorLogger().log("No way to upload. Consider using the full version of Analytics");
                        persist = false;
                    }
                    if (persist) {
                        getSettings().setUseService(available);
                    }
                }
                serviceAvailable = Boolean.valueOf(available);
            }
            // When usable, it binds through connectRemote. Otherwise, unless the app is
            // remote-only, it falls back to the measurement service declared in this app's
            // manifest.
            if (serviceAvailable.booleanValue()) {
                serviceHelper.connectRemote();
            } else if (!getAppUtils().isRemoteOnly()) {
                getStorage();
                // 65536 is PackageManager.MATCH_DEFAULT_ONLY. A null or empty result means the
                // service is not registered, so nothing is bound and queued tasks keep waiting.
                List<ResolveInfo> services = getContext().getPackageManager().queryIntentServices(new Intent().setClassName(getContext(), "com.google.android.gms.measurement.AppMeasurementService"), 65536);
                if (services == null || services.size() <= 0) {
                    getLogger().getErrorLogger().log("Unable to use remote or local measurement implementation. Please register the AppMeasurementService service in the app manifest");
                    return;
                }
                // An explicit component plus the START action targets the app's own service class
                // through connectLocal.
                Intent intent = new Intent("com.google.android.gms.measurement.START");
                Context context = getContext();
                getStorage();
                intent.setComponent(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                serviceHelper.connectLocal(intent);
            }
        }
    }

    final Boolean getServiceAvailable() {
        return serviceAvailable;
    }

    /**
     * The binder is stored before the flush so every queued task finds remoteService non-null when
     * it runs.
     */
    protected final void onServiceConnected(MeasurementService measurementService) {
        checkOnWorkerThread();
        Preconditions.checkNotNull(measurementService);
        remoteService = measurementService;
        scheduleUpload();
        flushQueue();
    }

    public final void disconnect() {
        checkOnWorkerThread();
        assertInitialized();
        serviceHelper.stop();
        // Both unbind exceptions are ignored so remoteService is cleared whatever unbindService
        // does.
        try {
            ConnectionManager2.getInstance().unbindService(getContext(), serviceHelper);
        } catch (IllegalStateException e) {
        } catch (IllegalArgumentException e2) {
        }
        remoteService = null;
    }

    final void onServiceDisconnected(ComponentName componentName) {
        checkOnWorkerThread();
        // Reacts only while a binder is held: a call after disconnect has cleared it does nothing,
        // otherwise it clears the binder and reconnects.
        if (remoteService != null) {
            remoteService = null;
            getLogger().getVerboseLogger().logValue("Disconnected from device MeasurementService", componentName);
            checkOnWorkerThread();
            connectToService();
        }
    }

    final void disconnectIfInactive() {
        checkOnWorkerThread();
        if (isConnected()) {
            getLogger().getVerboseLogger().log("Inactivity, disconnecting from the service");
            disconnect();
        }
    }

    private final void runOrQueue(Runnable runnable) throws IllegalStateException {
        checkOnWorkerThread();
        if (isConnected()) {
            runnable.run();
        } else if (((long) pendingTasks.size()) >= 1000) {
            getLogger().getErrorLogger().log("Discarding data. Max runnable queue size reached");
        } else {
            pendingTasks.add(runnable);
            // Scheduled again for every queued task; flushQueue cancels it once the service
            // connects.
            queueTimeoutTask.schedule(60000);
            connectToService();
        }
    }

    final void flushQueue() {
        checkOnWorkerThread();
        getLogger().getVerboseLogger().logValue("Processing queued up service tasks", pendingTasks.size());
        // Runs tasks in queue order. An exception from one is logged and the rest still run, and
        // the list is cleared only after the loop.
        for (Runnable run : pendingTasks) {
            try {
                run.run();
            } catch (Exception e) {
                getLogger().getErrorLogger().logValue("Task exception while flushing queue", e);
            }
        }
        pendingTasks.clear();
        queueTimeoutTask.cancel();
    }

    private final AppInfoKey buildRequestInfo(boolean z) {
        getStorage();
        // true attaches the logger's origin info to the config; false passes null.
        return getAppConfig().createConfig(z ? getLogger().getOriginInfo() : null);
    }

    public final void getBundledEventData(BundleReceiver callback, EventParcel event, String str) {
        checkOnWorkerThread();
        assertInitialized();
        // Checked before queuing: a non-zero status answers the callback at once with an empty
        // byte array, not null, and no task is created.
        if (getPermissions().checkServiceAvailability(12451000) != 0) {
            getLogger().getWarnLogger().log("Not bundling data. Service unavailable or out of date");
            getPermissions().sendBytes(callback, new byte[0]);
            return;
        }
        runOrQueue(new BundleEventTask(this, event, str, callback));
    }
}
