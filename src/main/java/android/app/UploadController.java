/*
 * Takes events, user properties and conditional properties for apps, checks them and stores them
 * in MeasurementDatabase inside transactions. Later it groups the stored raw events into upload
 * bundles with buildBatch, and uploadEvents posts them over the network. A double-checked
 * singleton builds three components on the calling thread and the rest on the worker thread in
 * finishInitialization; most entry points assert that they run on the worker thread and after
 * initialization. Network results come back through onUploadComplete and onConfigFetched, which
 * update retry and backoff times in the owner's settings and call scheduleUpload to pick the next
 * upload time. The flags fetchInProgress, uploadInProgress and uploadOperationActive track
 * outstanding work, and stopServicesIfIdle runs the registered stop callbacks only when all three
 * are clear. A file lock and a 4-byte version stamp guard the storage across processes.
 */
package android.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implements ServiceDependencies by passing the shared services (storage, logger, scheduler,
 * context, clock) through to the owning AppMeasurementCore, while creating and holding its own
 * upload components.
 */
public class UploadController implements ServiceDependencies {
    /**
     * Built in the constructor, before the worker-thread setup, and never replaced because the
     * field is final.
     */
    private final EventHelper eventHelper;
    private UploadNetworkClient networkClient;
    private AppEventProcessor appEventProcessor;
    /**
     * Assigned only in finishInitialization; until then getDatabase throws because checkComponent
     * sees null.
     */
    private MeasurementDatabase measurementDatabase;
    private InstanceIdHelper instanceIdHelper;
    private RemoteConfigManager configStore;
    private final AppMeasurementCore owner;
    private UploadScheduler uploadScheduler;
    /**
     * scheduleUpload registers this receiver only when no network is available; every other path
     * past its uploader check unregisters it.
     */
    private Dispatcher networkReceiver;
    /**
     * Row ids of the queued bundles carried by the upload request now in flight. A non-null value
     * marks an upload as running, makes uploadEvents refuse to start another, and is taken and
     * cleared by onUploadComplete.
     */
    private List<Long> pendingUploadIds;
    /**
     * Copy of pendingUploadIds made when an app's data is reset during an upload; onUploadComplete
     * tolerates failed queue deletes for these ids and then clears the list.
     */
    private List<Long> retainedUploadIds;
    /**
     * Stop callbacks queued by addStopCallback; stopServicesIfIdle runs and clears them once no
     * fetch or upload is outstanding.
     */
    private List<Runnable> pendingRunnables;
    /**
     * True from the moment a config fetch is enqueued until onConfigFetched finishes.
     */
    private boolean fetchInProgress;
    /**
     * True from the moment an upload request is enqueued until onUploadComplete finishes; it keeps
     * stopServicesIfIdle from stopping services after uploadEvents has already returned.
     */
    private boolean uploadInProgress;
    /**
     * True only while uploadEvents itself is executing.
     */
    private boolean uploadOperationActive;
    /**
     * elapsedRealtime value at which uploads were suspended after a database error in
     * onUploadComplete, or 0 when not suspended. scheduleUpload holds uploads off for one hour
     * from this value; a successfully stored raw event resets it to 0.
     */
    private long disableUploadTime;
    /**
     * Upper bound on the raw_events rowid that buildBatch reads, or -1 for no bound. It is set
     * from getMinRowId at the first pending upload and reset to -1 when nothing remains to upload.
     */
    private long lastRowId;
    /**
     * Set at the end of finishInitialization; assertInitialized throws while it is false.
     */
    private boolean initialized = false;
    /**
     * Makes the storage lock and version check in initializeStorage run at most once per instance.
     */
    private boolean storageChecked;
    /**
     * Set by initializeStorage when the SERVICE_UPLOAD flag is off; scheduleUpload returns early
     * while both this and that flag are false.
     */
    private boolean uploaderFlag;
    /**
     * Held while this instance owns the storage lock; acquireStorageLock may reuse it when it is
     * still valid.
     */
    private FileLock storageLock;
    /**
     * Channel of the lock file, also used by readStorageVersion and writeStorageVersion for the
     * 4-byte version stamp.
     */
    private FileChannel storageChannel;
    /**
     * Counted up by onComponentCreated and onComponentInitialized; finishInitialization only logs
     * a mismatch between the two counts and still marks the controller initialized.
     */
    private int expectedComponents;
    private int initializedComponents;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * controller to other threads.
     */
    private static volatile UploadController instance;

    /**
     * Lazily creates the process-wide controller; later calls return the same instance whatever
     * context they pass, after checking that the context and its application context are non-null.
     */
    public static UploadController getInstance(Context context) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (UploadController.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two controllers.
                if (instance == null) {
                    AppContextHolder setup = new AppContextHolder(context);
                    instance = new UploadController(setup);
                }
            }
        }
        return instance;
    }

    private UploadController(AppContextHolder setup) {
        this(setup, null);
    }

    /**
     * Three components are built here, on the calling thread. The remaining setup is handed to the
     * worker thread through UploadControllerStartTask.
     */
    private UploadController(AppContextHolder setup,
                             AppMeasurementCore owner) {
        Preconditions.checkNotNull(setup);
        // Obtains the shared AppMeasurementCore for the application context; every delegating
        // getter below reads through it.
        this.owner = AppMeasurementCore.getInstance(setup.appContext, null);
        // -1 means buildBatch applies no rowid ceiling to raw events.
        this.lastRowId = -1;

        // Each component is initialized before it is stored in its field, so the field is never
        // seen holding an uninitialized object by this class.
        EventHelper eventHelper = new EventHelper(this);
        eventHelper.initialize();
        this.eventHelper = eventHelper;

        UploadNetworkClient networkClient = new UploadNetworkClient(this);
        networkClient.initialize();
        this.networkClient = networkClient;

        RemoteConfigManager configStore = new RemoteConfigManager(this);
        configStore.initialize();
        this.configStore = configStore;

        // The worker-side components stay null until finishInitialization runs, so getters such as
        // getDatabase throw IllegalStateException before that point.
        this.owner.getScheduler().submitRunnable(new UploadControllerStartTask(this, setup));
    }

    /**
     * Builds the components that belong to the worker thread in a fixed order and then sets
     * initialized. Running it a second time would replace every worker-side component with a new
     * one.
     */
    final void finishInitialization(AppContextHolder setup) {
        owner.getScheduler().assertWorkerThread();

        MeasurementDatabase measurementDatabase = new MeasurementDatabase(this);
        measurementDatabase.initialize();
        this.measurementDatabase = measurementDatabase;

        owner.getAppUtils().finishInitialization(configStore);

        AppEventProcessor appEventProcessor = new AppEventProcessor(this);
        appEventProcessor.initialize();
        this.appEventProcessor = appEventProcessor;

        InstanceIdHelper instanceIdHelper = new InstanceIdHelper(this);
        instanceIdHelper.initialize();
        this.instanceIdHelper = instanceIdHelper;

        UploadScheduler uploadScheduler = new UploadScheduler(this);
        uploadScheduler.initialize();
        this.uploadScheduler = uploadScheduler;

        this.networkReceiver = new Dispatcher(this);

        // A count mismatch is only logged; initialization still completes and the controller
        // becomes usable.
        if (expectedComponents != initializedComponents) {
            owner.getLogger().getErrorLogger().log("Not all upload components initialized", expectedComponents, initializedComponents);
        }
        initialized = true;
    }

    /**
     * Resets the database state, seeds lastUploadTime when no upload was ever recorded, then
     * computes the first upload time.
     */
    protected final void start() {
        owner.getScheduler().assertWorkerThread();
        getDatabase().resetState();
        // A stored 0 means no upload was ever recorded; seeding it with now makes scheduleUpload
        // fold this start time, not zero, into its last-activity time.
        if (owner.getSettings().lastUploadTime.get() == 0) {
            owner.getSettings().lastUploadTime.set(owner.getTimeSource().currentTimeMillis());
        }
        scheduleUpload();
    }

    /**
     * The getters that delegate to the owner work even before finishInitialization; the component
     * getters further down go through checkComponent and throw instead.
     */
    @Override
    public final AnalyticsConfig getStorage() {
        return owner.getStorage();
    }

    public final MeasurementSettings getAppUtils() {
        return owner.getAppUtils();
    }

    @Override
    public final MeasurementLogger getLogger() {
        return owner.getLogger();
    }

    @Override
    public final MeasurementTaskExecutor getScheduler() {
        return owner.getScheduler();
    }

    /**
     * Component getters throw IllegalStateException when the component is missing or reports
     * itself uninitialized, rather than returning null.
     */
    public final RemoteConfigManager getConfigStore() {
        checkComponent(configStore);
        return configStore;
    }

    public final UploadNetworkClient getNetworkClient() {
        checkComponent(networkClient);
        return networkClient;
    }

    public final MeasurementDatabase getDatabase() {
        checkComponent(measurementDatabase);
        return measurementDatabase;
    }

    /**
     * Dispatcher is not passed to checkComponent, so only a null check is made here.
     */
    private final Dispatcher getNetworkReceiver() {
        Dispatcher receiver = networkReceiver;
        if (receiver == null) {
            throw new IllegalStateException("Network broadcast receiver not created");
        } else {
            return receiver;
        }
    }

    private final UploadScheduler getUploadScheduler() {
        checkComponent(uploadScheduler);
        return uploadScheduler;
    }

    public final AppEventProcessor getAppEventProcessor() {
        checkComponent(appEventProcessor);
        return appEventProcessor;
    }

    public final InstanceIdHelper getInstanceIdHelper() {
        checkComponent(instanceIdHelper);
        return instanceIdHelper;
    }

    public final EventHelper getEventHelper() {
        checkComponent(eventHelper);
        return eventHelper;
    }

    public final NameFormatter getMetadataHelper() {
        return owner.getMetadataHelper();
    }

    @Override
    public final Context getContext() {
        return owner.getContext();
    }

    @Override
    public final Clock getTimeSource() {
        return owner.getTimeSource();
    }

    public final ValueUtils getPermissions() {
        return owner.getPermissions();
    }

    private final void assertWorkerThread() {
        owner.getScheduler().assertWorkerThread();
    }

    final void assertInitialized() {
        if (!initialized) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    /**
     * Separates a component that was never assigned from one that exists but has not finished
     * initializing, so the exception message tells which setup step was missed.
     */
    private static void checkComponent(AbstractInitializer component) {
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        } else if (!component.isInitialized()) {
            String s = String.valueOf(component.getClass());
            // 27 is the length of the "Component not initialized: " prefix, so the builder's
            // capacity fits the whole message.
            int i = String.valueOf(s).length() + 27;
            String s2 = new StringBuilder(i).append("Component not initialized: ").append(s).toString();
            throw new IllegalStateException(s2);
        }
    }

    /**
     * Entry point for app metadata: requires a non-empty package name and only refreshes the
     * stored app record, without logging any event.
     */
    final void sendAppMetadata(AppInfoKey appInfo) {
        assertWorkerThread();
        assertInitialized();
        Preconditions.checkNotEmpty(appInfo.packageName);
        updateAppRecord(appInfo);
    }

    /**
     * Returns a day index shifted by a per-install random offset stored in the settings, so the
     * daily counters and limits roll over at an install-specific time of day rather than at UTC
     * midnight.
     */
    private final long getDayNumber() {
        long uploadTime = owner.getTimeSource().currentTimeMillis();
        ConfigManager preferenceStore = owner.getSettings();
        preferenceStore.checkInitialized();
        preferenceStore.assertWorkerThread();
        long offset = preferenceStore.uploadJitter.get();
        // A stored 0 means no offset was chosen yet; nextInt(86400000) plus 1 yields 1 to
        // 86,400,000 ms, so the stored value is never 0 afterwards and is reused on every later
        // call.
        if (offset == 0) {
            offset = 1 + preferenceStore.getPermissions().getSecureRandom().nextInt(86400000);
            preferenceStore.uploadJitter.set(offset);
        }
        uploadTime += offset;
        // Example: now at 1,000,000,000 ms with an offset of 50,000,000 ms gives 1,050,000,000 ms,
        // that is 1,050,000 s, and integer division by 60, 60 and 24 yields day 12.
        long j = uploadTime / 1000;
        return j / 60 / 60 / 24;
    }

    /**
     * Replays an event for an app known only by id: the AppInfoKey is rebuilt from the stored app
     * record and handed to processEvent.
     */
    final void logEventWithAppId(EventParcel eventParcel, String appId) {
        AppMetadata appRecord = getDatabase().getAppRecord(appId);

        // Without a stored record or app version there is nothing to build the key from, so the
        // event is dropped.
        if (appRecord == null || TextUtils.isEmpty(appRecord.getAppVersion())) {
            owner.getLogger().getDebugLogger().log("No app data available; dropping event", appId);
            return;
        }

        // null means the package could not be found; the event then still goes through, with a
        // warning for every event except "_ui". An explicit version mismatch drops it.
        Boolean matches = matchesInstalledVersion(appRecord);
        if (matches == null) {
            if (!"_ui".equals(eventParcel.name)) {
                owner.getLogger().getWarnLogger().log("Could not find package. appId", MeasurementLogger.toLogString(appId));
            }
        } else if (!matches) {
            owner.getLogger().getErrorLogger().log("App version does not match; dropping event. appId", MeasurementLogger.toLogString(appId));
            return;
        }
        processEvent(eventParcel, new AppInfoKey(appId, appRecord.getGmpAppId(), appRecord.getAppVersion(), appRecord.getLastUploadTimestamp(), appRecord.getAppStore(), appRecord.getLastAppLaunchTimestamp(), appRecord.getLastSessionTimestamp(), null, appRecord.isGmpAppMeasurementEnabled(), false, appRecord.getFirebaseInstanceId(), appRecord.getCreationTimestamp(), 0L, 0, appRecord.isDataCollectionEnabled(), appRecord.isAdsPersonalizationEnabled(), false, appRecord.getAdMobAppId(), appRecord.getConsentStatus(), appRecord.getLastEventTimestamp(), appRecord.getEventNames()));
    }

    /**
     * Handles one incoming event inside one transaction: retires conditional user properties whose
     * trigger timed out or whose time to live ran out, activates those this event triggers, then
     * records the event followed by the events those steps produce, each through dispatchEvent.
     */
    final void processEvent(EventParcel e, AppInfoKey key) {
        Preconditions.checkNotNull(key);
        Preconditions.checkNotEmpty(key.packageName);
        assertWorkerThread();
        assertInitialized();

        final String packageName = key.packageName;
        long timestamp = e.timestamp;

        // checkEvent may reject the event outright; nothing is stored then.
        if (!getEventHelper().checkEvent(e, key)) {
            return;
        }

        // With measurement off for the app, only the app record is refreshed and the event is
        // discarded.
        if (!key.gmpAppMeasurementEnabled) {
            updateAppRecord(key);
            return;
        }

        // When the safelist flag is on and the key carries a list, only listed names pass; a
        // passing event is rebuilt around its bundle with ga_safelisted set to 1, keeping name,
        // origin and timestamp.
        if (owner.getAppUtils().isFlagEnabled(packageName, ExperimentFlags.EVENT_SAFELIST) && key.deferredEvents != null) {
            if (!key.deferredEvents.contains(e.name)) {
                owner.getLogger().getDebugLogger().log("Dropping non-safelisted event. appId, event name, origin", packageName, e.name, e.origin);
                return;
            } else {
                Bundle bundle = e.params.getBundle();
                bundle.putLong("ga_safelisted", 1L);
                e = new EventParcel(e.name, new EventParams(bundle), e.origin, e.timestamp);
            }
        }

        // One transaction covers the conditional-property updates and every event dispatched
        // below.
        getDatabase().beginTransaction();
        try {
            List<ConditionalPropertyParcel> list;
            Iterator<ConditionalPropertyParcel> triggeredIterator;
            MeasurementDatabase db = getDatabase();
            Preconditions.checkNotEmpty(packageName);
            db.assertWorkerThread();
            db.assertInitialized();
            // The queries compare abs(timestamp - stored time); a negative timestamp is treated as
            // invalid, so each of the three phases gets an empty list and only the event itself is
            // recorded.
            if (timestamp < 0) {
                db.getLogger().getWarnLogger().log("Invalid time querying timed out conditional properties", MeasurementLogger.toLogString(packageName), timestamp);
                list = Collections.emptyList();
            } else {
                // Timed out means still inactive and more than trigger_timeout away from creation.
                // Example: created at 1,000 with a timeout of 500, an event at 1,600 gives 600 >
                // 500.
                list = db.queryConditional("active=0 and app_id=? and abs(? - creation_timestamp) > trigger_timeout", new String[]{packageName, String.valueOf(timestamp)});
            }

            triggeredIterator = list.iterator();
            while (triggeredIterator.hasNext()) {
                ConditionalPropertyParcel it = triggeredIterator.next();
                if (it != null) {
                    owner.getLogger().getDebugLogger().log("User property timed out", it.packageName, owner.getMetadataHelper().formatUserPropertyName(it.userAttribute.name), it.userAttribute.getValue());
                    // The timed-out event is dispatched at once, stamped with the current event's
                    // timestamp, before the conditional row is removed.
                    if (it.timedOutEvent != null) {
                        dispatchEvent(new EventParcel(it.timedOutEvent, timestamp), key);
                    }
                    getDatabase().removeUserProperty(packageName, it.userAttribute.name);
                }
            }

            MeasurementDatabase db2 = getDatabase();
            Preconditions.checkNotEmpty(packageName);
            db2.assertWorkerThread();
            db2.assertInitialized();
            if (timestamp < 0) {
                db2.getLogger().getWarnLogger().log("Invalid time querying expired conditional properties", MeasurementLogger.toLogString(packageName), timestamp);
                list = Collections.emptyList();
            } else {
                // Expired means already active and more than time_to_live away from the time it
                // was triggered.
                list = db2.queryConditional("active<>0 and app_id=? and abs(? - triggered_timestamp) > time_to_live", new String[]{packageName, String.valueOf(timestamp)});
            }

            List<EventParcel> expiredEvents = new ArrayList<>(list.size());
            triggeredIterator = list.iterator();
            while (triggeredIterator.hasNext()) {
                ConditionalPropertyParcel it = triggeredIterator.next();
                if (it != null) {
                    owner.getLogger().getDebugLogger().log("User property expired", it.packageName, owner.getMetadataHelper().formatUserPropertyName(it.userAttribute.name), it.userAttribute.getValue());
                    // The user property is deactivated and the conditional row removed; expired
                    // events are only collected here and are dispatched after every expired
                    // property has been handled.
                    getDatabase().deactivateUserProperty(packageName, it.userAttribute.name);
                    if (it.expiredEvent != null) {
                        expiredEvents.add(it.expiredEvent);
                    }
                    getDatabase().removeUserProperty(packageName, it.userAttribute.name);
                }
            }

            for (Iterator<EventParcel> expiredEventIterator = expiredEvents.iterator(); expiredEventIterator.hasNext(); ) {
                EventParcel expiredEvent = expiredEventIterator.next();
                dispatchEvent(new EventParcel(expiredEvent, timestamp), key);
            }

            MeasurementDatabase db3 = getDatabase();
            String name = e.name;
            Preconditions.checkNotEmpty(packageName);
            Preconditions.checkNotEmpty(name);
            db3.assertWorkerThread();
            db3.assertInitialized();
            if (timestamp < 0) {
                db3.getLogger().getWarnLogger().log("Invalid time querying triggered conditional properties", MeasurementLogger.toLogString(packageName), db3.getMetadataHelper().formatEventName(name), timestamp);
                list = Collections.emptyList();
            } else {
                // Triggered means inactive, waiting for this event's name and within
                // trigger_timeout of creation; with the numbers above, the same event at 1,400
                // gives 400 <= 500 and triggers.
                list = db3.queryConditional("active=0 and app_id=? and trigger_event_name=? and abs(? - creation_timestamp) <= trigger_timeout", new String[]{packageName, name, String.valueOf(timestamp)});
            }

            List<EventParcel> triggeredEvents = new ArrayList<>(list.size());
            triggeredIterator = list.iterator();
            while (triggeredIterator.hasNext()) {
                ConditionalPropertyParcel it = triggeredIterator.next();
                if (it != null) {
                    UserAttributeParcel userAttribute = it.userAttribute;
                    // The activated user property takes the triggering event's timestamp as its
                    // set time.
                    UserProperty property = new UserProperty(it.packageName, it.category, userAttribute.name, timestamp, userAttribute.getValue());
                    // false means the per-app limit on active user properties was hit; the
                    // conditional row is still marked active and saved below.
                    if (getDatabase().addUserProperty(property)) {
                        owner.getLogger().getDebugLogger().log("User property triggered", it.packageName, owner.getMetadataHelper().formatUserPropertyName(property.name), property.value);
                    } else {
                        owner.getLogger().getErrorLogger().log("Too many active user properties, ignoring", MeasurementLogger.toLogString(it.packageName), owner.getMetadataHelper().formatUserPropertyName(property.name), property.value);
                    }
                    if (it.triggeredEvent != null) {
                        triggeredEvents.add(it.triggeredEvent);
                    }
                    // The stored parcel is rewritten with the new value and active=true, so later
                    // events no longer match the inactive-trigger query.
                    it.userAttribute = new UserAttributeParcel(property);
                    it.active = true;
                    getDatabase().addConditionalProperty(it);
                }
            }

            // The incoming event is recorded before the events its triggers produced, and those
            // follow in the order they were found.
            dispatchEvent(e, key);
            for (Iterator<EventParcel> eventIterator = triggeredEvents.iterator(); eventIterator.hasNext(); ) {
                EventParcel event = eventIterator.next();
                dispatchEvent(new EventParcel(event, timestamp), key);
            }
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Validates, filters and stores a single event: checks blocklists and daily limits, updates
     * lifetime purchase totals, stamps standard parameters, updates the per-name aggregate, writes
     * the bundle metadata and the raw event row, then reschedules uploads. It repeats the thread,
     * initialization and checkEvent checks because processEvent and the conditional-property paths
     * all call it.
     */
    private final void dispatchEvent(EventParcel eventParcel, AppInfoKey appInfoKey) {
        String packageName;
        MeasurementDatabase database;
        long overLimit;
        Preconditions.checkNotNull(appInfoKey);
        Preconditions.checkNotEmpty(appInfoKey.packageName);
        // Start of the processing-time measurement logged at the end of the method.
        long startTime = System.nanoTime();
        assertWorkerThread();
        assertInitialized();
        packageName = appInfoKey.packageName;
        if (!getEventHelper().checkEvent(eventParcel, appInfoKey)) {
            return;
        }
        if (!appInfoKey.gmpAppMeasurementEnabled) {
            updateAppRecord(appInfoKey);
            return;
        }
        // When isEventLoggingEnabled returns true for this app and name, the event is dropped
        // here.
        if (getConfigStore().isEventLoggingEnabled(packageName, eventParcel.name)) {
            owner.getLogger().getWarnLogger().log("Dropping blacklisted event. appId", MeasurementLogger.toLogString(packageName), owner.getMetadataHelper().formatEventName(eventParcel.name));
            boolean appBlacklisted = false;
            // No dropped-event report is logged when the whole app is blocklisted or when the
            // dropped event is itself "_err".
            if (getConfigStore().isInternalBlacklisted(packageName) || getConfigStore().isPublicBlacklisted(packageName)) {
                appBlacklisted = true;
            }
            if (!appBlacklisted && !"_err".equals(eventParcel.name)) {
                owner.getPermissions().logDroppedEvent(packageName, 11, "_ev", eventParcel.name, 0);
            }
            if (appBlacklisted) {
                final AppMetadata appRecord = getDatabase().getAppRecord(packageName);
                if (appRecord != null) {
                    // The later of the two stored times is the reference; once more than
                    // CONFIG_CACHE_TIME has passed since it, the app's config is fetched again.
                    long blacklistedTime = Math.max(appRecord.getAppBackgroundTimestamp(), appRecord.getLastActivityTimestamp());
                    if (Math.abs(owner.getTimeSource().currentTimeMillis() - blacklistedTime) > ExperimentFlags.CONFIG_CACHE_TIME.get(null).longValue()) {
                        owner.getLogger().getDebugLogger().log("Fetching config for blacklisted app");
                        fetchRemoteConfig(appRecord);
                    }
                }
            }
            return;
        }
        // The event is only formatted for the log when level 2 is loggable.
        if (owner.getLogger().isLoggable(2)) {
            owner.getLogger().getVerboseLogger().log("Logging event", owner.getMetadataHelper().toLogString(eventParcel));
        }
        // Everything up to the raw-event insert shares one transaction; the early returns for
        // exceeded limits still call setTransactionSuccessful, so the app-record and currency
        // updates made before them are kept.
        getDatabase().beginTransaction();
        try {
            updateAppRecord(appInfoKey);
            // Purchase events add their value to a per-currency lifetime total kept as the user
            // property "_ltv_" followed by the currency code.
            if ("_iap".equals(eventParcel.name) || "ecommerce_purchase".equals(eventParcel.name)) {
                long totalSum;
                String currency = eventParcel.params.getString("currency");
                if ("ecommerce_purchase".equals(eventParcel.name)) {
                    // ecommerce_purchase values are converted to millionths: a double 2.5 becomes
                    // 2,500,000; when the double reads as 0 the long value is tried, so a long 3
                    // becomes 3,000,000. _iap values are read as a long unchanged.
                    double value = eventParcel.params.getDouble("value") * 1000000d;
                    if (value == 0) {
                        value = eventParcel.params.getLong("value");
                        value *= 1000000d;
                    }
                    // NaN fails both comparisons and is rejected as well
                    if (!(value <= 9.223372036854776E18) || !(value >= -9.223372036854776E18)) {
                        // A value outside the long range cannot be rounded into a long, so the
                        // event ends here while the transaction is still committed.
                        owner.getLogger().getWarnLogger().log("Data lost. Currency value is too big. appId", MeasurementLogger.toLogString(packageName), Double.valueOf(value));
                        getDatabase().setTransactionSuccessful();
                        return;
                    }
                    totalSum = Math.round(value);
                } else {
                    totalSum = eventParcel.params.getLong("value");
                }
                if (!TextUtils.isEmpty(currency)) {
                    // Upper-casing with Locale.US keeps the result independent of the device
                    // locale; after that only three letters A to Z pass the check.
                    currency = currency.toUpperCase(Locale.US);
                    if (currency.matches("[A-Z]{3}")) {
                        String summary = "_ltv_" + currency;
                        UserProperty property = getDatabase().getUserProperty(packageName, summary);
                        // A stored numeric total is extended by this purchase; a new currency
                        // starts a fresh total after older currencies are pruned.
                        if (property != null && (property.value instanceof Long)) {
                            long previousSum = (Long) property.value;
                            property = new UserProperty(packageName, eventParcel.origin, summary, owner.getTimeSource().currentTimeMillis(), previousSum + totalSum);
                        } else {
                            int maxCurrencies = owner.getAppUtils().getIntFlag(packageName, ExperimentFlags.MAX_CURRENCY_TRACKED);
                            database = getDatabase();
                            Preconditions.checkNotEmpty(packageName);
                            database.assertWorkerThread();
                            database.assertInitialized();
                            try {
                                // Keeps the newest maxCurrencies-1 lifetime-value properties and
                                // deletes up to ten older ones to make room for the new currency.
                                // Example: with maxCurrencies 3 the offset is 2, so the third to
                                // twelfth newest are removed.
                                database.getWritableDatabase().execSQL("delete from user_attributes where app_id=? and name in (select name from user_attributes where app_id=? and name like '_ltv_%' order by set_timestamp desc limit ?,10);", new String[]{packageName, packageName, String.valueOf(maxCurrencies - 1)});
                            } catch (SQLiteException sqliteexception1) {
                                database.getLogger().getErrorLogger().log("Error pruning currencies. appId", MeasurementLogger.toLogString(packageName), sqliteexception1);
                            }
                            property = new UserProperty(packageName, eventParcel.origin, summary, owner.getTimeSource().currentTimeMillis(), totalSum);
                        }
                        // false means the app already has too many unique user properties; the
                        // event itself is still recorded.
                        if (!getDatabase().addUserProperty(property)) {
                            owner.getLogger().getErrorLogger().log("Too many unique user properties are set. Ignoring user property. appId", MeasurementLogger.toLogString(packageName), owner.getMetadataHelper().formatUserPropertyName(property.name), property.value);
                            owner.getPermissions().logDroppedEvent(packageName, 9, null, null, 0);
                        }
                    }
                }
            }
            // The day index from getDayNumber selects today's counters for this app; the boolean
            // arguments follow whether the event is public or an error.
            boolean isPublic = ValueUtils.isPublicEvent(eventParcel.name);
            boolean isError = "_err".equals(eventParcel.name);
            EventCounts counts = getDatabase().getEventCounts(getDayNumber(), packageName, true, isPublic, false, isError, false);
            // overLimit is how far past the daily cap this event is. Logging only when overLimit %
            // 1000 == 1 reports the 1st, 1001st, 2001st excess event and so on instead of every
            // one.
            overLimit = counts.dailyEventsCount - ExperimentFlags.MAX_EVENTS_PER_DAY.get(null).intValue();
            if (overLimit > 0) {
                if (overLimit % 1000 == 1) {
                    owner.getLogger().getErrorLogger().log("Data loss. Too many events logged. appId, count", MeasurementLogger.toLogString(packageName), Long.valueOf(counts.dailyEventsCount));
                }
                getDatabase().setTransactionSuccessful();
                return;
            }
            if (isPublic) {
                overLimit = counts.dailyPublicEventsCount - ExperimentFlags.MAX_PUBLIC_EVENTS_PER_DAY.get(null).intValue();
                if (overLimit > 0) {
                    if (overLimit % 1000 == 1) {
                        owner.getLogger().getErrorLogger().log("Data loss. Too many public events logged. appId, count", MeasurementLogger.toLogString(packageName), Long.valueOf(counts.dailyPublicEventsCount));
                    }
                    owner.getPermissions().logDroppedEvent(packageName, 16, "_ev", eventParcel.name, 0);
                    getDatabase().setTransactionSuccessful();
                    return;
                }
            }
            if (isError) {
                // The per-app error cap is clamped to 0..1,000,000, and unlike the other caps only
                // the first excess error is logged.
                long errorMaxCount = Math.max(0, Math.min(1000000, owner.getAppUtils().getIntFlag(appInfoKey.packageName, ExperimentFlags.MAX_ERROR_EVENTS_PER_DAY)));
                overLimit = counts.dailyErrorEventsCount - errorMaxCount;
                if (overLimit > 0) {
                    if (overLimit == 1) {
                        owner.getLogger().getErrorLogger().log("Too many error events logged. appId, count", MeasurementLogger.toLogString(packageName), Long.valueOf(counts.dailyErrorEventsCount));
                    }
                    getDatabase().setTransactionSuccessful();
                    return;
                }
            }
            Bundle bundle = eventParcel.params.getBundle();
            // Stamps the origin as "_o"; debug-mode apps also get "_dbg" and "_r" set to 1, and
            // the "_r" key makes the real-time check below treat the event as real-time.
            owner.getPermissions().putBundleValue(bundle, "_o", eventParcel.origin);
            if (owner.getPermissions().isDebugMode(packageName)) {
                owner.getPermissions().putBundleValue(bundle, "_dbg", 1L);
                owner.getPermissions().putBundleValue(bundle, "_r", 1L);
            }
            // Session-start events carry the current session number "_sno" when sessions are
            // enabled and a numeric value is stored.
            if ("_s".equals(eventParcel.name) && owner.getAppUtils().isSessionEnabled(appInfoKey.packageName)) {
                UserProperty sessionNoUp = getDatabase().getUserProperty(appInfoKey.packageName, "_sno");
                if (sessionNoUp != null && (sessionNoUp.value instanceof Long)) {
                    owner.getPermissions().putBundleValue(bundle, "_sno", sessionNoUp.value);
                }
            }
            // When session numbering is flagged for init but sessions are off, the stored "_sno"
            // is cleared through clearUserProperty.
            if ("_s".equals(eventParcel.name) && owner.getAppUtils().isFlagEnabled(appInfoKey.packageName, ExperimentFlags.SESSION_NUMBER_INIT) && !owner.getAppUtils().isSessionEnabled(appInfoKey.packageName)) {
                clearUserProperty(new UserAttributeParcel("_sno", 0L, null), appInfoKey);
            }
            // Stored raw events may be pruned to bound disk use; the pruned count is only logged.
            long prunedEvents = getDatabase().pruneStaleEvents(packageName);
            if (prunedEvents > 0) {
                owner.getLogger().getWarnLogger().log("Data lost. Too many events stored on disk, deleted. appId", MeasurementLogger.toLogString(packageName), Long.valueOf(prunedEvents));
            }
            EventRecord eventRecord = new EventRecord(owner, eventParcel.origin, packageName, eventParcel.name, eventParcel.timestamp, 0L, bundle);
            EventAggregate aggregate = getDatabase().getEventAggregate(packageName, eventRecord.name);
            // First event of this name: a new aggregate is started, but a public event is refused
            // once the app has 500 distinct names. Later events of a known name are re-stamped
            // against the aggregate's last event timestamp.
            if (aggregate == null) {
                if (getDatabase().getEventNameCount(packageName) >= 500 && isPublic) {
                    owner.getLogger().getErrorLogger().log("Too many event names used, ignoring event. appId, name, supported count", MeasurementLogger.toLogString(packageName), owner.getMetadataHelper().formatEventName(eventRecord.name), 500);
                    owner.getPermissions().logDroppedEvent(packageName, 8, null, null, 0);
                    return;
                }
                aggregate = new EventAggregate(packageName, eventRecord.name, 0L, 0L, eventRecord.timestamp, 0L, null, null, null, null);
            } else {
                eventRecord = eventRecord.withParams(owner, aggregate.lastEventTimestamp);
                aggregate = aggregate.withTimestamp(eventRecord.timestamp);
            }
            getDatabase().upsertEventAggregate(aggregate);
            assertWorkerThread();
            assertInitialized();
            Preconditions.checkNotNull(eventRecord);
            Preconditions.checkNotNull(appInfoKey);
            Preconditions.checkNotEmpty(eventRecord.packageName);
            Preconditions.checkArgument(eventRecord.packageName.equals(appInfoKey.packageName));
            // Builds the device and app metadata that accompanies this raw event; insertBatch
            // stores it and returns the row id passed to insertRawEvent.
            MeasurementProto.UploadBatch.Code code = MeasurementProto.UploadBatch.newBuilder().setSchemaVersion(1).setPlatform("android");
            if (!TextUtils.isEmpty(appInfoKey.packageName)) {
                code.setAppId(appInfoKey.packageName);
            }
            if (!TextUtils.isEmpty(appInfoKey.appStore)) {
                code.setAppStore(appInfoKey.appStore);
            }
            if (!TextUtils.isEmpty(appInfoKey.appVersion)) {
                code.setAppVersion(appInfoKey.appVersion);
            }
            // Integer.MIN_VALUE marks a missing version code, so it is left out; any other value
            // is narrowed to int.
            if (appInfoKey.lastUploadTimestamp != Integer.MIN_VALUE) {
                code.setAppVersionCode((int) appInfoKey.lastUploadTimestamp);
            }
            code.setLaunchTimestamp(appInfoKey.lastAppLaunchTimestamp);
            if (!TextUtils.isEmpty(appInfoKey.gmpAppId)) {
                code.setGmpAppId(appInfoKey.gmpAppId);
            }
            // With ADMOB_ID_FALLBACK on, adMobAppId is sent only when no gmpAppId was set; with it
            // off, adMobAppId is sent whenever present.
            if (owner.getAppUtils().isFlagEnabled(ExperimentFlags.ADMOB_ID_FALLBACK)) {
                if (TextUtils.isEmpty(code.getGmpAppId()) && !TextUtils.isEmpty(appInfoKey.adMobAppId)) {
                    code.setAdMobId(appInfoKey.adMobAppId);
                }
            } else if (!TextUtils.isEmpty(appInfoKey.adMobAppId)) {
                code.setAdMobId(appInfoKey.adMobAppId);
            }
            if (appInfoKey.sessionTimestamp != 0) {
                code.setSessionTimestamp(appInfoKey.sessionTimestamp);
            }
            code.setLastEventTimestamp(appInfoKey.lastEventTimestamp);
            if (owner.getAppUtils().isFlagEnabled(appInfoKey.packageName, ExperimentFlags.AUDIENCE_IDS)) {
                List<Integer> audienceIds = getEventHelper().getAudienceIds();
                if (audienceIds != null) {
                    code.setAudienceIds(audienceIds);
                }
            }
            Pair<String, Boolean> advertisingIdInfo = owner.getSettings().getAdvertisingIdPair(appInfoKey.packageName);
            // With no advertising id, the secure android_id setting is sent instead, unless it is
            // excluded or ads personalization is off. A null setting is sent as the string "null";
            // an empty one is sent as it is, with a warning.
            if (advertisingIdInfo == null || TextUtils.isEmpty((CharSequence) advertisingIdInfo.first)) {
                if (!owner.getDatabaseHelper().isAndroidIdExcluded(owner.getContext()) && appInfoKey.adsPersonalizationEnabled) {
                    String androidId = Settings.Secure.getString(owner.getContext().getContentResolver(), "android_id");
                    if (androidId == null) {
                        owner.getLogger().getWarnLogger().log("null secure ID. appId", MeasurementLogger.toLogString(code.getAppId()));
                        androidId = "null";
                    } else if (androidId.isEmpty()) {
                        owner.getLogger().getWarnLogger().log("empty secure ID. appId", MeasurementLogger.toLogString(code.getAppId()));
                    }
                    code.setAndroidId(androidId);
                }
            } else if (appInfoKey.dataCollectionEnabled) {
                // An advertising id is sent only when data collection is enabled, together with
                // its opt-out flag when that is known.
                code.setAdvertisingId((String) advertisingIdInfo.first);
                if (advertisingIdInfo.second != null) {
                    code.setAdvertisingOptOut((Boolean) advertisingIdInfo.second);
                }
            }
            // The device fields are read only after asserting that the helper is initialized.
            owner.getDatabaseHelper().assertInitialized();
            code.setModel(Build.MODEL);
            owner.getDatabaseHelper().assertInitialized();
            code.setOsVersion(Build.VERSION.RELEASE).setDeviceType((int) owner.getDatabaseHelper().getDeviceType()).setLanguage(owner.getDatabaseHelper().getLanguage()).setCreationTimestamp(appInfoKey.creationTimestamp);
            if (owner.isEnabled() && MeasurementSettings.isConsentEnabled()) {
                code.getAppId();
                if (!TextUtils.isEmpty(null)) {
                    code.setSecondaryId(null);
                }
            }
            // A missing app record is created and stored with zeroed bundle counters, so the
            // instance ids below can be read from it.
            AppMetadata record = getDatabase().getAppRecord(appInfoKey.packageName);
            if (record == null) {
                record = new AppMetadata(owner, appInfoKey.packageName);
                record.setAppInstanceId(owner.getPermissions().getAppInstanceIdValue());
                record.setFirebaseInstanceId(appInfoKey.firebaseInstanceId);
                record.setGmpAppId(appInfoKey.gmpAppId);
                record.setInstallerPackage(owner.getSettings().getInstallerPackageName(appInfoKey.packageName));
                record.setBundleIndex(0L);
                record.setFirstOpenTimestamp(0L);
                record.setLastLogTimestamp(0L);
                record.setAppVersion(appInfoKey.appVersion);
                record.setLastUploadTimestamp(appInfoKey.lastUploadTimestamp);
                record.setAppStore(appInfoKey.appStore);
                record.setLastAppLaunchTimestamp(appInfoKey.lastAppLaunchTimestamp);
                record.setLastSessionTimestamp(appInfoKey.sessionTimestamp);
                record.setGmpAppMeasurementEnabled(appInfoKey.gmpAppMeasurementEnabled);
                record.setCreationTimestamp(appInfoKey.creationTimestamp);
                record.setLastEventTimestamp(appInfoKey.lastEventTimestamp);
                getDatabase().insertAppRecord(record);
            }
            if (!TextUtils.isEmpty(record.getAppInstanceId())) {
                code.setAppInstanceId(record.getAppInstanceId());
            }
            if (!TextUtils.isEmpty(record.getFirebaseInstanceId())) {
                code.setFirebaseInstanceId(record.getFirebaseInstanceId());
            }
            // Every stored user property of the app is copied into the metadata;
            // setUserPropertyValue sets the value field matching its type.
            List<UserProperty> properties = getDatabase().getUserProperties(appInfoKey.packageName);
            for (int i = 0; i < properties.size(); ++i) {
                MeasurementProto.ProtoUserProperty.Code upCode = MeasurementProto.ProtoUserProperty.newBuilder()
                        .setName(properties.get(i).name)
                        .setTimestamp(properties.get(i).expiryTime);
                getEventHelper().setUserPropertyValue(upCode, properties.get(i).value);
                code.addUserProperty(upCode);
            }
            boolean metadataStored = true;
            long rowId = 0L;
            try {
                // If the metadata cannot be written, the raw event is not stored either, but the
                // transaction still commits the earlier updates.
                rowId = getDatabase().insertBatch(code.build());
            } catch (IOException e) {
                owner.getLogger().getErrorLogger().log("Data loss. Failed to insert raw event metadata. appId", MeasurementLogger.toLogString(code.getAppId()), e);
                metadataStored = false;
            }
            if (metadataStored) {
                MeasurementDatabase measurementdatabase = getDatabase();
                // An event is real-time if it carries "_r", or if it is a conversion while under the daily real-time limit
                boolean realtime = false;
                // Only the presence of the "_r" key counts, not its value; an event without params
                // is never real-time.
                if (eventRecord.params != null) {
                    Iterator<String> keys = eventRecord.params.iterator();
                    boolean hasRealtimeParam = false;
                    while (keys.hasNext()) {
                        if ("_r".equals(keys.next())) {
                            hasRealtimeParam = true;
                            break;
                        }
                    }
                    if (hasRealtimeParam) {
                        realtime = true;
                    } else {
                        boolean conversion = getConfigStore().isEventUploadAllowed(eventRecord.packageName, eventRecord.name);
                        EventCounts eventCounts = getDatabase().getEventCounts(getDayNumber(), eventRecord.packageName, false, false, false, false, false);
                        if (conversion && eventCounts.dailyRealtimeEventsCount < owner.getAppUtils().getIntFlagRaw(eventRecord.packageName)) {
                            realtime = true;
                        }
                    }
                }
                // A stored raw event clears any upload suspension, so the scheduleUpload call
                // after the transaction is not held off for the hour.
                if (measurementdatabase.insertRawEvent(eventRecord, rowId, realtime)) {
                    disableUploadTime = 0;
                }
            }
            getDatabase().setTransactionSuccessful();
            if (owner.getLogger().isLoggable(2)) {
                owner.getLogger().getVerboseLogger().log("Event recorded", owner.getMetadataHelper().toLogString(eventRecord));
            }
        } finally {
            getDatabase().endTransaction();
        }
        // Reached only when the transaction finished without an early return from inside it.
        scheduleUpload();
        // Adding 500,000 ns before dividing rounds to the nearest millisecond: 2,600,000 ns gives
        // 3 ms.
        owner.getLogger().getVerboseLogger().log("Background event processing time, ms", (System.nanoTime() - startTime + 500000L) / 1000000L);
    }

    /**
     * Starts at most one upload: bundles waiting raw events with buildBatch, picks the app with
     * pending bundles, joins up to MAX_BUNDLES_PER_UPLOAD of its bundles into one request and
     * enqueues an HTTP POST whose result arrives later. When no app has pending data it may
     * instead fetch the config of an app returned by getStaleAppId.
     */
    final void uploadEvents() {
        assertWorkerThread();
        assertInitialized();
        // Set for the whole call; the finally block clears it and lets stopServicesIfIdle decide
        // whether to stop.
        uploadOperationActive = true;
        try {
            owner.getStorage();
            // Uploading happens here only once the service is decided not to be used: null means
            // undecided and true means the service uploads instead.
            Boolean serviceDecision = owner.getNetworkState().getServiceAvailable();
            if (serviceDecision == null) {
                owner.getLogger().getWarnLogger().log("Upload data called on the client side before use of service was decided");
                return;
            } else if (serviceDecision) {
                owner.getLogger().getErrorLogger().log("Upload called in the client side when service should be used");
                return;
            } else if (disableUploadTime > 0) {
                scheduleUpload();
                return;
            }
            assertWorkerThread();
            // A non-null pendingUploadIds means the previous request has not finished yet.
            if (pendingUploadIds != null) {
                owner.getLogger().getVerboseLogger().log("Uploading requested multiple times");
                return;
            } else if (!getNetworkClient().isNetworkAvailable()) {
                owner.getLogger().getVerboseLogger().log("Network not connected, ignoring upload request");
                scheduleUpload();
                return;
            }
            long currentTimeMillis = owner.getTimeSource().currentTimeMillis();
            // Turns one batch of raw events into a queued bundle; the cutoff lets only apps whose
            // config_fetched_time lies within the last upload interval be bundled.
            buildBatch(null, currentTimeMillis - MeasurementSettings.getUploadInterval());
            long j = owner.getSettings().lastUploadTime.get();
            if (j != 0) {
                owner.getLogger().getDebugLogger().log("Uploading events. Elapsed time since last upload attempt (ms)", Math.abs(currentTimeMillis - j));
            }
            String pendingAppId = getDatabase().getPendingAppId();
            if (!TextUtils.isEmpty(pendingAppId)) {
                // The rowid ceiling is fixed at the first pending upload and kept until no app has
                // pending data or a successful upload leaves nothing to send.
                if (lastRowId == -1) {
                    lastRowId = getDatabase().getMinRowId();
                }
                int maxBundles = owner.getAppUtils().getIntFlag(pendingAppId, ExperimentFlags.MAX_BUNDLES_PER_UPLOAD);
                // The size cap is clamped to at least 0 before it is passed on.
                int maxBundleSize = Math.max(0, owner.getAppUtils().getIntFlag(pendingAppId, ExperimentFlags.MAX_BATCH_SIZE));
                List<Pair<MeasurementProto.UploadBatch, Long>> list = getDatabase().getUploadBundles(pendingAppId, maxBundles, maxBundleSize);
                if (!list.isEmpty()) {
                    // The first bundle with a non-empty last app id sets the id, and the list is
                    // cut before the first later bundle naming a different one, so every non-empty
                    // last app id in the request is the same; bundles with an empty id are kept.
                    String str = null;
                    Iterator<Pair<MeasurementProto.UploadBatch, Long>> mo = list.iterator();
                    while (true) {
                        if (!mo.hasNext()) {
                            break;
                        }
                        MeasurementProto.UploadBatch next = mo.next().first;
                        if (!TextUtils.isEmpty(next.getLastAppId())) {
                            str = next.getLastAppId();
                            break;
                        }
                    }
                    if (str != null) {
                        for (int i = 0; i < list.size(); i++) {
                            MeasurementProto.UploadBatch uploadBatch = list.get(i).first;
                            if (!TextUtils.isEmpty(uploadBatch.getLastAppId()) && !uploadBatch.getLastAppId().equals(str)) {
                                list = list.subList(0, i);
                                break;
                            }
                        }
                    }
                    MeasurementProto.ProtoUploadRequest.Code code2 = MeasurementProto.ProtoUploadRequest.newBuilder();
                    int size = list.size();
                    List<Long> arrayList = new ArrayList<>(list.size());
                    // Event filters stay in the bundles only when consent mode and sampling are
                    // both enabled for the app.
                    boolean isFlagEnabled = MeasurementSettings.isConsentEnabled() && owner.getAppUtils().isSamplingEnabled(pendingAppId);
                    for (int i2 = 0; i2 < size; i2++) {
                        MeasurementProto.UploadBatch.Code batchCode = list.get(i2).first.toBuilder();
                        arrayList.add(list.get(i2).second);
                        // Each bundle is stamped with the platform version and this attempt's
                        // time, and its debug flag is cleared.
                        batchCode.setPlatformVersion(owner.getAppUtils().getConfigVersion()).setUploadTimestamp(currentTimeMillis);
                        owner.getStorage();
                        batchCode.setIsDebug(false);
                        if (!isFlagEnabled) {
                            batchCode.clearEventFilters();
                        }
                        // The raw-data field holds the compressed serialization of the bundle as
                        // it stood before that field was set.
                        if (owner.getAppUtils().isFlagEnabled(pendingAppId, ExperimentFlags.BATCH_RAW_DATA)) {
                            byte[] serializedUploadRequest = batchCode.build().toByteArray();
                            batchCode.setRawData(getEventHelper().compress(serializedUploadRequest));
                        }
                        code2.addBatch(batchCode);
                    }
                    String str2 = null;
                    // The JSON dump is only built for verbose logging; otherwise str2 stays null
                    // and is logged as null.
                    if (owner.getLogger().isLoggable(2)) {
                        str2 = getEventHelper().toJson(code2.build());
                    }
                    getEventHelper();
                    byte[] b = code2.build().toByteArray();
                    String str3 = ExperimentFlags.UPLOAD_URL.get(null);
                    try {
                        // The URL comes from a flag; a malformed value aborts here, before
                        // pendingUploadIds or uploadInProgress are set.
                        URL url = new URL(str3);
                        Preconditions.checkArgument(!arrayList.isEmpty());
                        if (pendingUploadIds != null) {
                            owner.getLogger().getErrorLogger().log("Set uploading progress before finishing the previous upload");
                        } else {
                            // Records exactly which queue rows this request carries;
                            // onUploadComplete deletes these rows or bumps their retry counts.
                            pendingUploadIds = new ArrayList<>(arrayList);
                        }
                        owner.getSettings().lastUploadAttemptTime.set(currentTimeMillis);
                        String appId = "?";
                        if (size > 0) {
                            appId = code2.getBatch(0).getAppId();
                        }
                        owner.getLogger().getVerboseLogger().log("Uploading data. app, uncompressed size, data", appId, b.length, str2);
                        // Stays true after this method returns, so the finally block's
                        // stopServicesIfIdle does not stop services while the request is pending.
                        uploadInProgress = true;
                        UploadNetworkClient transport = getNetworkClient();
                        ResponseCallback callback = new ResponseCallback(this, pendingAppId);
                        transport.assertWorkerThread();
                        transport.checkInitialized();
                        Preconditions.checkNotNull(url);
                        Preconditions.checkNotNull(b);
                        Preconditions.checkNotNull(callback);
                        // The POST runs as a network task on the scheduler; ResponseCallback
                        // carries the app id for handling the response.
                        transport.getScheduler().enqueueNetworkTask(new HttpPostTask(transport, pendingAppId, url, b, null, callback));
                        return;
                    } catch (MalformedURLException e) {
                        owner.getLogger().getErrorLogger().log("Failed to parse upload URL. Not uploading. appId", MeasurementLogger.toLogString(pendingAppId), str3);
                        return;
                    }
                }
            } else {
                // Nothing is pending, so the rowid ceiling is dropped; an app returned by
                // getStaleAppId for the same cutoff gets its config fetched, and onConfigFetched
                // stores a new fetch time on success.
                lastRowId = -1;
                String staleAppId = getDatabase().getStaleAppId(currentTimeMillis - MeasurementSettings.getUploadInterval());
                if (!TextUtils.isEmpty(staleAppId)) {
                    AppMetadata record = getDatabase().getAppRecord(staleAppId);
                    if (record != null) {
                        fetchRemoteConfig(record);
                    }
                }
            }
        } finally {
            uploadOperationActive = false;
            stopServicesIfIdle();
        }
    }

    /**
     * Builds at most one upload bundle in a transaction: reads the oldest raw event (of appId, or
     * of any app whose config_fetched_time is at or after limit), loads its metadata, gathers
     * events with the same metadata through Code, rewrites and samples them, queues the bundle and
     * deletes the consumed raw rows. Returns false when no events were gathered.
     */
    private final boolean buildBatch(String appId, long limit) {
        getDatabase().beginTransaction();
        try {
            Code result = new Code();
            MeasurementDatabase database = getDatabase();
            // Copied once so that every query in this call uses the same ceiling.
            long lastRowId = this.lastRowId;
            Preconditions.checkNotNull(result);
            database.assertWorkerThread();
            database.assertInitialized();
            Cursor cursor = null;
            String batchAppId = null;
            try {
                readRawEvents:
                {
                    SQLiteDatabase readableDatabase = database.getWritableDatabase();
                    String metadataFingerprint;
                    if (TextUtils.isEmpty(appId)) {
                        String[] queryArgs = lastRowId != -1L
                                ? new String[]{String.valueOf(lastRowId), String.valueOf(limit)}
                                : new String[]{String.valueOf(limit)};
                        String rowClause = lastRowId != -1L ? "rowid <= ? and " : "";
                        // Picks the oldest raw event by rowid among apps with a fresh enough
                        // config; its app id and metadata fingerprint define the batch.
                        cursor = readableDatabase.rawQuery("select app_id, metadata_fingerprint from raw_events where " + rowClause + "app_id in (select app_id from apps where config_fetched_time >= ?) order by rowid limit 1;", queryArgs);
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            break readRawEvents;
                        }
                        batchAppId = cursor.getString(0);
                        metadataFingerprint = cursor.getString(1);
                        cursor.close();
                    } else {
                        String[] queryArgs = lastRowId != -1L
                                ? new String[]{appId, String.valueOf(lastRowId)}
                                : new String[]{appId};
                        String rowClause = lastRowId != -1L ? " and rowid <= ?" : "";
                        cursor = readableDatabase.rawQuery("select metadata_fingerprint from raw_events where app_id = ?" + rowClause + " order by rowid limit 1;", queryArgs);
                        if (!cursor.moveToFirst()) {
                            cursor.close();
                            break readRawEvents;
                        }
                        metadataFingerprint = cursor.getString(0);
                        cursor.close();
                        batchAppId = appId;
                    }

                    // A limit of 2 is enough to notice a duplicate metadata row, which is only
                    // warned about; the first row is used.
                    cursor = readableDatabase.query("raw_events_metadata", new String[]{"metadata"}, "app_id = ? and metadata_fingerprint = ?", new String[]{batchAppId, metadataFingerprint}, null, null, "rowid", "2");
                    if (!cursor.moveToFirst()) {
                        database.getLogger().getErrorLogger().log("Raw event metadata record is missing. appId", MeasurementLogger.toLogString(batchAppId));
                        cursor.close();
                        break readRawEvents;
                    }
                    byte[] metadata = cursor.getBlob(0);
                    MeasurementProto.UploadBatch metadataBatch;
                    try {
                        metadataBatch = MeasurementProto.UploadBatch.parseFrom(metadata, MessageBase.getRegistry());
                    } catch (IOException e) {
                        database.getLogger().getErrorLogger().log("Data loss. Failed to merge raw event metadata. appId", MeasurementLogger.toLogString(batchAppId), e);
                        cursor.close();
                        break readRawEvents;
                    }
                    if (cursor.moveToNext()) {
                        database.getLogger().getWarnLogger().log("Get multiple raw event metadata records, expected one. appId", MeasurementLogger.toLogString(batchAppId));
                    }
                    cursor.close();
                    result.onComplete(metadataBatch);

                    String selection;
                    String[] selectionArgs;
                    if (lastRowId != -1L) {
                        selectionArgs = new String[]{batchAppId, metadataFingerprint, String.valueOf(lastRowId)};
                        selection = "app_id = ? and metadata_fingerprint = ? and rowid <= ?";
                    } else {
                        selectionArgs = new String[]{batchAppId, metadataFingerprint};
                        selection = "app_id = ? and metadata_fingerprint = ?";
                    }
                    // Only rows with the same fingerprint share the metadata just loaded, so only
                    // they can join this bundle.
                    cursor = readableDatabase.query("raw_events", new String[]{"rowid", "name", "timestamp", "data"}, selection, selectionArgs, null, null, "rowid", null);
                    if (!cursor.moveToFirst()) {
                        database.getLogger().getWarnLogger().log("Raw event data disappeared while in transaction. appId", MeasurementLogger.toLogString(batchAppId));
                        cursor.close();
                        break readRawEvents;
                    }
                    // Rows are fed to Code.onEvent in rowid order until it refuses an event or
                    // asks to stop.
                    do {
                        long rowId = cursor.getLong(0);
                        byte[] eventData = cursor.getBlob(3);
                        MeasurementProto.ProtoEvent.Code eventCode;
                        try {
                            eventCode = (MeasurementProto.ProtoEvent.Code) MeasurementProto.ProtoEvent.newBuilder().mergeFrom(eventData, MessageBase.getRegistry());
                        } catch (IOException e) {
                            database.getLogger().getErrorLogger().log("Data loss. Failed to merge raw event. appId", MeasurementLogger.toLogString(batchAppId), e);
                            // In a do-while loop, continue jumps to cursor.moveToNext(), so an
                            // unparsable row is skipped and its rowid is not recorded.
                            continue;
                        }
                        // Name and timestamp are kept in their own columns and are written back
                        // into the parsed event.
                        eventCode.setName(cursor.getString(1)).setTimestampMillis(cursor.getLong(2));
                        if (!result.onEvent(rowId, eventCode.build())) {
                            break;
                        }
                    } while (cursor.moveToNext());
                    cursor.close();
                }
            } catch (SQLiteException e) {
                // A query error is logged and processing carries on with whatever events were
                // gathered before it.
                database.getLogger().getErrorLogger().log("Data loss. Error selecting raw event. appId", MeasurementLogger.toLogString(batchAppId), e);
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Throwable t) {
                if (cursor != null) {
                    cursor.close();
                }
                throw t;
            }

            // Nothing was gathered: the transaction is committed and false is returned.
            if (result.events == null || result.events.isEmpty()) {
                getDatabase().setTransactionSuccessful();
                return false;
            }

            // The bundle starts from the metadata with its events cleared; processed events are
            // re-added one by one.
            MeasurementProto.UploadBatch.Code batch = result.uploadBatch.toBuilder().clearEvents();
            boolean sessionEngagement = owner.getAppUtils().isFlagEnabled(result.uploadBatch.getAppId(), ExperimentFlags.SESSION_ENGAGEMENT);
            int lastEngagementIndex = -1;
            int lastScreenViewIndex = -1;
            boolean realtimeEvents = false;
            long engagementTime = 0L;
            int eventCount = 0;
            MeasurementProto.ProtoEvent.Code lastEngagement = null;
            MeasurementProto.ProtoEvent.Code lastScreenView = null;
            // Each event is checked against the blocklist, marked as conversion or real-time,
            // validated for currency, possibly merged with a neighbouring screen view, then
            // appended. A skipped event keeps its row id in result.rowIds, so its raw row is
            // deleted along with the rest.
            for (int i = 0; i < result.events.size(); i++) {
                MeasurementProto.ProtoEvent.Code event = result.events.get(i).toBuilder();
                if (getConfigStore().isEventLoggingEnabled(result.uploadBatch.getAppId(), event.getName())) {
                    owner.getLogger().getWarnLogger().log("Dropping blacklisted raw event. appId", MeasurementLogger.toLogString(result.uploadBatch.getAppId()), owner.getMetadataHelper().formatEventName(event.getName()));
                    if (!getConfigStore().isInternalBlacklisted(result.uploadBatch.getAppId()) && !getConfigStore().isPublicBlacklisted(result.uploadBatch.getAppId())
                            && !"_err".equals(event.getName())) {
                        owner.getPermissions().logDroppedEvent(result.uploadBatch.getAppId(), 11, "_ev", event.getName(), 0);
                    }
                    continue;
                }
                boolean conversion = getConfigStore().isEventUploadAllowed(result.uploadBatch.getAppId(), event.getName());
                // Conversions, plus the "_in", "_ui" and "_ug" events, go through the "_c" and
                // "_r" handling below; existing "_c" and "_r" parameters are forced to 1.
                boolean markEvent = conversion;
                if (!conversion) {
                    getEventHelper();
                    String name = event.getName();
                    Preconditions.checkNotEmpty(name);
                    markEvent = "_in".equals(name) || "_ui".equals(name) || "_ug".equals(name);
                }
                if (markEvent) {
                    boolean hasConversionParam = false;
                    boolean hasRealtimeParam = false;
                    for (int k = 0; k < event.getParamCount(); k++) {
                        if ("_c".equals(event.getParam(k).getName())) {
                            event.setParam(k, event.getParam(k).toBuilder().setIntValue(1L).build());
                            hasConversionParam = true;
                        } else if ("_r".equals(event.getParam(k).getName())) {
                            event.setParam(k, event.getParam(k).toBuilder().setIntValue(1L).build());
                            hasRealtimeParam = true;
                        }
                    }
                    // "_c" is added only for real conversions, while "_r" is added to every marked
                    // event that lacks it.
                    if (!hasConversionParam && conversion) {
                        owner.getLogger().getVerboseLogger().log("Marking event as conversion", owner.getMetadataHelper().formatEventName(event.getName()));
                        event.addParam(MeasurementProto.ProtoParam.newBuilder().setName("_c").setIntValue(1L));
                    }
                    if (!hasRealtimeParam) {
                        owner.getLogger().getVerboseLogger().log("Marking event as real-time", owner.getMetadataHelper().formatEventName(event.getName()));
                        event.addParam(MeasurementProto.ProtoParam.newBuilder().setName("_r").setIntValue(1L));
                    }
                    // Over today's real-time limit the "_r" parameter is removed again; otherwise
                    // the bundle is flagged as holding real-time events for insertUploadBundle.
                    if (getDatabase().getEventCounts(getDayNumber(), result.uploadBatch.getAppId(), false, false, false, false, true).dailyRealtimeEventsCount
                            > owner.getAppUtils().getIntFlagRaw(result.uploadBatch.getAppId())) {
                        markParam(event, "_r");
                    } else {
                        realtimeEvents = true;
                    }
                    // Past the daily conversion cap a public conversion loses its "_c": it is
                    // removed when an "_err" parameter already exists, otherwise it is turned into
                    // "_err" with value 10.
                    if (ValueUtils.isPublicEvent(event.getName()) && conversion && getDatabase()
                            .getEventCounts(getDayNumber(), result.uploadBatch.getAppId(), false, false, true, false, false).dailyConversionsCount
                            > owner.getAppUtils().getIntFlag(result.uploadBatch.getAppId(), ExperimentFlags.MAX_CONVERSIONS_PER_DAY)) {
                        owner.getLogger().getWarnLogger().log("Too many conversions. Not logging as conversion. appId", MeasurementLogger.toLogString(result.uploadBatch.getAppId()));
                        boolean hasErrorParam = false;
                        MeasurementProto.ProtoParam.Code conversionParam = null;
                        int conversionIndex = -1;
                        for (int k = 0; k < event.getParamCount(); k++) {
                            MeasurementProto.ProtoParam param = event.getParam(k);
                            if ("_c".equals(param.getName())) {
                                conversionParam = param.toBuilder();
                                conversionIndex = k;
                            } else if ("_err".equals(param.getName())) {
                                hasErrorParam = true;
                            }
                        }
                        if (hasErrorParam && conversionParam != null) {
                            event.removeParam(conversionIndex);
                        } else if (conversionParam != null) {
                            // The clone keeps the parameter at the same index, so "_err" takes the
                            // place of "_c".
                            event.setParam(conversionIndex, ((MeasurementProto.ProtoParam.Code) conversionParam.clone()).setName("_err").setIntValue(10L).build());
                        } else {
                            owner.getLogger().getErrorLogger().log("Did not find conversion parameter. appId", MeasurementLogger.toLogString(result.uploadBatch.getAppId()));
                        }
                    }
                }
                // When validation is on for a conversion, a "value" parameter must be numeric and
                // come with a three-letter currency; otherwise "value" and "_c" are removed and an
                // error naming the faulty parameter is added.
                if (owner.getAppUtils().isCurrencyValidationEnabled(result.uploadBatch.getAppId()) && conversion) {
                    List<MeasurementProto.ProtoParam> params = new ArrayList<>(event.getParamsList());
                    int valueIndex = -1;
                    int currencyIndex = -1;
                    for (int k = 0; k < params.size(); k++) {
                        if ("value".equals(params.get(k).getName())) {
                            valueIndex = k;
                        } else if ("currency".equals(params.get(k).getName())) {
                            currencyIndex = k;
                        }
                    }
                    if (valueIndex != -1) {
                        // A value with neither an integer nor a double set is rejected with error
                        // code 18 naming "value".
                        if (!params.get(valueIndex).hasIntValue() && !params.get(valueIndex).hasDoubleValue()) {
                            owner.getLogger().getWarnLoggerWithTrace().log("Value must be specified with a numeric type.");
                            event.removeParam(valueIndex);
                            markParam(event, "_c");
                            addErrorParam(event, 18, "value");
                        } else {
                            // The currency must be three letters
                            boolean invalidCurrency;
                            if (currencyIndex == -1) {
                                invalidCurrency = true;
                            } else {
                                String currency = params.get(currencyIndex).getStringValue();
                                // Letters are checked by code point, so letters of any script
                                // pass: "usd" passes while "€€€" fails.
                                if (currency.length() != 3) {
                                    invalidCurrency = true;
                                } else {
                                    invalidCurrency = false;
                                    for (int k = 0; k < currency.length(); ) {
                                        int codePointAt = currency.codePointAt(k);
                                        if (!Character.isLetter(codePointAt)) {
                                            invalidCurrency = true;
                                            break;
                                        }
                                        k += Character.charCount(codePointAt);
                                    }
                                }
                            }
                            // A missing or malformed currency is reported with error code 19
                            // naming "currency".
                            if (invalidCurrency) {
                                owner.getLogger().getWarnLoggerWithTrace().log("Value parameter discarded. You must also supply a 3-letter ISO_4217 currency code in the currency parameter.");
                                event.removeParam(valueIndex);
                                markParam(event, "_c");
                                addErrorParam(event, 19, "currency");
                            }
                        }
                    }
                }
                // Screen-view merge: an "_e" without "_fr" and a "_vs" without "_et" at most 1,000
                // ms apart are combined, whichever comes first, when mergeEngagement accepts them.
                // A merge clears both remembered events, so each event takes part in at most one
                // merge.
                if (owner.getAppUtils().isFlagEnabled(result.uploadBatch.getAppId(), ExperimentFlags.SCREEN_VIEW_MERGE)) {
                    if ("_e".equals(event.getName())) {
                        getEventHelper();
                        if (EventHelper.getParam(event.build(), "_fr") == null) {
                            boolean merged = false;
                            if (lastScreenView != null && Math.abs(lastScreenView.getTimestampMillis()
                                    - event.getTimestampMillis()) <= 1000L) {
                                MeasurementProto.ProtoEvent.Code screenViewCopy = (MeasurementProto.ProtoEvent.Code) lastScreenView.clone();
                                if (mergeEngagement(event, screenViewCopy)) {
                                    // The earlier event's slot in the bundle is overwritten with
                                    // the merged copy; the slot is eventCount rather than i,
                                    // because skipped events take no slot.
                                    batch.setEvent(lastScreenViewIndex, screenViewCopy);
                                    merged = true;
                                }
                            }
                            if (merged) {
                                lastEngagement = null;
                                lastScreenView = null;
                            } else {
                                lastEngagement = event;
                                // Remembers this engagement and the bundle position it is about to
                                // take, for a screen view that may follow.
                                lastEngagementIndex = eventCount;
                            }
                        }
                    } else if ("_vs".equals(event.getName())) {
                        getEventHelper();
                        if (EventHelper.getParam(event.build(), "_et") == null) {
                            boolean merged = false;
                            if (lastEngagement != null && Math.abs(lastEngagement.getTimestampMillis()
                                    - event.getTimestampMillis()) <= 1000L) {
                                MeasurementProto.ProtoEvent.Code engagementCopy = (MeasurementProto.ProtoEvent.Code) lastEngagement.clone();
                                if (mergeEngagement(engagementCopy, event)) {
                                    batch.setEvent(lastEngagementIndex, engagementCopy);
                                    merged = true;
                                }
                            }
                            if (merged) {
                                lastEngagement = null;
                                lastScreenView = null;
                            } else {
                                lastScreenView = event;
                                lastScreenViewIndex = eventCount;
                            }
                        }
                    }
                }
                // Without session engagement, lifetime engagement sums "_et" over every "_e"
                // event; a missing duration is logged and adds nothing.
                if (!sessionEngagement && "_e".equals(event.getName())) {
                    if (event.getParamCount() == 0) {
                        owner.getLogger().getWarnLogger().log("Engagement event does not contain any parameters. appId", MeasurementLogger.toLogString(result.uploadBatch.getAppId()));
                    } else {
                        getEventHelper();
                        Long duration = (Long) EventHelper.getParamValue(event.build(), "_et");
                        if (duration == null) {
                            owner.getLogger().getWarnLogger().log("Engagement event does not include duration. appId", MeasurementLogger.toLogString(result.uploadBatch.getAppId()));
                        } else {
                            engagementTime += duration;
                        }
                    }
                }
                // The rewritten event replaces the original in result.events.
                result.events.set(i, event.build());
                eventCount++;
                batch.addEvent(event);
            }
            // With session engagement, "_e" events marked "_fr" are removed from the bundle, and
            // positive integer "_et" values of all remaining events are summed; k steps back after
            // a removal so the next event is not skipped.
            if (sessionEngagement) {
                for (int k = 0; k < eventCount; k++) {
                    MeasurementProto.ProtoEvent event = batch.getEvent(k);
                    if ("_e".equals(event.getName())) {
                        getEventHelper();
                        if (EventHelper.getParam(event, "_fr") != null) {
                            batch.removeEvent(k);
                            eventCount--;
                            k--;
                            continue;
                        }
                    }
                    getEventHelper();
                    MeasurementProto.ProtoParam durationParam = EventHelper.getParam(event, "_et");
                    if (durationParam != null) {
                        Long duration;
                        if (durationParam.hasIntValue()) {
                            duration = durationParam.getIntValue();
                        } else {
                            duration = null;
                        }
                        if (duration != null && duration > 0L) {
                            engagementTime += duration;
                        }
                    }
                }
            }
            // Lifetime engagement "_lte" is updated for every bundle; the session-scoped "_se"
            // total is reset when the bundle holds a session start and then updated.
            updateEngagement(batch, engagementTime, false);
            if (owner.getAppUtils().isFlagEnabled(batch.getAppId(), ExperimentFlags.SESSION_SCOPED_ENGAGEMENT)) {
                boolean hasSessionStart = false;
                Iterator<MeasurementProto.ProtoEvent> iterator = batch.getEventsList().iterator();
                while (iterator.hasNext()) {
                    if ("_s".equals(iterator.next().getName())) {
                        hasSessionStart = true;
                        break;
                    }
                }
                if (hasSessionStart) {
                    getDatabase().deactivateUserProperty(batch.getAppId(), "_se");
                }
                updateEngagement(batch, engagementTime, true);
            } else if (owner.getAppUtils().isFlagEnabled(batch.getAppId(), ExperimentFlags.CLEAR_SESSION_ENGAGEMENT)) {
                getDatabase().deactivateUserProperty(batch.getAppId(), "_se");
            }
            // When the account type restricts ad personalization, "_npa" = 1 is put into the
            // bundle's user properties, replacing any existing entry of that name.
            if (owner.getAppUtils().isFlagEnabled(batch.getAppId(), ExperimentFlags.AD_PERSONALIZATION)) {
                EventHelper helper = getEventHelper();
                helper.getLogger().getVerboseLogger().log("Checking account type status for ad personalization signals");
                if (helper.getConfigStore().isAccountTypeCheckEnabled(batch.getAppId())) {
                    AppMetadata record = helper.getDatabase().getAppRecord(batch.getAppId());
                    if (record != null && record.isDataCollectionEnabled() && helper.getDatabaseHelper().isAdPersonalizationRestricted()) {
                        helper.getLogger().getDebugLogger().log("Turning off ad personalization due to account type");
                        MeasurementProto.ProtoUserProperty npaProperty = MeasurementProto.ProtoUserProperty.newBuilder().setName("_npa").setTimestamp(helper.getDatabaseHelper().getAccountTypeCheckTime()).setIntValue(1L).build();
                        boolean replaced = false;
                        for (int k = 0; k < batch.getUserPropertyCount(); k++) {
                            if ("_npa".equals(batch.getUserProperty(k).getName())) {
                                batch.setUserProperty(k, npaProperty);
                                replaced = true;
                                break;
                            }
                        }
                        if (!replaced) {
                            batch.addUserProperty(npaProperty);
                        }
                    }
                }
            }
            // Filter results are recomputed from the final events and user properties, replacing
            // any earlier ones.
            MeasurementProto.UploadBatch.Code filterBatch = batch.clearFilterResults();
            String filterAppId = batch.getAppId();
            List<MeasurementProto.ProtoUserProperty> userProperties = batch.getUserPropertiesList();
            List<MeasurementProto.ProtoEvent> events = batch.getEventsList();
            Preconditions.checkNotEmpty(filterAppId);
            filterBatch.addAllFilterResults(getAppEventProcessor().evaluateFilters(filterAppId, events, userProperties));
            // Sampling: each event name has a rate, events not chosen are dropped, and the
            // per-name sampling state gathered in aggregates is written back after the loop.
            if (owner.getAppUtils().isEventSamplingEnabled(result.uploadBatch.getAppId())) {
                Map<String, EventAggregate> aggregates = new HashMap<>();
                List<MeasurementProto.ProtoEvent> keptEvents = new ArrayList<>();
                SecureRandom random = owner.getPermissions().getSecureRandom();
                for (int k = 0; k < batch.getEventCount(); k++) {
                    MeasurementProto.ProtoEvent.Code event = batch.getEvent(k).toBuilder();
                    // "_ep" events name another event through "_en"; they are kept only while that
                    // event's aggregate has no lastSampledComplexEventId, and they inherit its
                    // recorded rate and exemption.
                    if (event.getName().equals("_ep")) {
                        getEventHelper();
                        String eventName = (String) EventHelper.getParamValue(event.build(), "_en");
                        EventAggregate aggregate = aggregates.get(eventName);
                        if (aggregate == null) {
                            aggregate = getDatabase().getEventAggregate(result.uploadBatch.getAppId(), eventName);
                            aggregates.put(eventName, aggregate);
                        }
                        if (aggregate.lastSampledComplexEventId == null) {
                            if (aggregate.lastSamplingRate != null && aggregate.lastSamplingRate > 1L) {
                                getEventHelper();
                                EventHelper.setParamLong(event, "_sr", aggregate.lastSamplingRate);
                            }
                            if (aggregate.lastExemptFromSampling != null && aggregate.lastExemptFromSampling) {
                                getEventHelper();
                                EventHelper.setParamLong(event, "_efs", 1L);
                            }
                            keptEvents.add(event.build());
                        }
                        batch.setEvent(k, event);
                    } else {
                        long timezoneOffset = getConfigStore().getTimeZoneOffsetMinutes(result.uploadBatch.getAppId());
                        owner.getPermissions();
                        long localDay = ValueUtils.toLocalDay(event.getTimestampMillis(), timezoneOffset);
                        MeasurementProto.ProtoEvent builtEvent = event.build();
                        Long debugValue = 1L;
                        boolean isDebug = false;
                        // An event carrying "_dbg" = 1 gets rate 1 and is therefore always kept.
                        if (!TextUtils.isEmpty("_dbg") && debugValue != null) {
                            for (MeasurementProto.ProtoParam param : builtEvent.getParamsList()) {
                                if ("_dbg".equals(param.getName())) {
                                    if (debugValue instanceof Long && debugValue.equals(param.getIntValue())
                                            || (Object) debugValue instanceof String && debugValue.equals(param.getStringValue())
                                            || (Object) debugValue instanceof Double && debugValue.equals(param.getDoubleValue())) {
                                        isDebug = true;
                                    }
                                    break;
                                }
                            }
                        }
                        int sampleRate;
                        if (!isDebug) {
                            sampleRate = getConfigStore().getEventSamplingRate(result.uploadBatch.getAppId(), event.getName());
                        } else {
                            sampleRate = 1;
                        }
                        // A non-positive rate is reported as an error and the event is kept.
                        if (sampleRate <= 0) {
                            owner.getLogger().getWarnLogger().log("Sample rate must be positive. event, rate", event.getName(), sampleRate);
                            keptEvents.add(event.build());
                            batch.setEvent(k, event);
                        } else {
                            EventAggregate aggregate = aggregates.get(event.getName());
                            if (aggregate == null) {
                                aggregate = getDatabase().getEventAggregate(result.uploadBatch.getAppId(), event.getName());
                                // With no stored aggregate, one is built from this event so
                                // sampling can proceed; AGGREGATE_BACKFILL selects which arguments
                                // are used.
                                if (aggregate == null) {
                                    owner.getLogger().getWarnLogger().log("Event being bundled has no eventAggregate. appId, eventName", result.uploadBatch.getAppId(), event.getName());
                                    if (owner.getAppUtils().isFlagEnabled(result.uploadBatch.getAppId(), ExperimentFlags.AGGREGATE_BACKFILL)) {
                                        aggregate = new EventAggregate(result.uploadBatch.getAppId(), event.getName(), 1L, 1L, 1L, event.getTimestampMillis(), 0L, null, null, null, null);
                                    } else {
                                        aggregate = new EventAggregate(result.uploadBatch.getAppId(), event.getName(), 1L, 1L, event.getTimestampMillis(), 0L, null, null, null, null);
                                    }
                                }
                            }
                            getEventHelper();
                            Long eventId = (Long) EventHelper.getParamValue(event.build(), "_eid");
                            boolean hasEventId = eventId != null;
                            // Rate 1 keeps the event; an event with "_eid" also clears any
                            // sampling state stored on the aggregate.
                            if (sampleRate == 1) {
                                keptEvents.add(event.build());
                                if (hasEventId && (aggregate.lastSampledComplexEventId != null || aggregate.lastSamplingRate != null || aggregate.lastExemptFromSampling != null)) {
                                    EventAggregate resetAggregate = aggregate.withSamplingInfo(null, null, null);
                                    aggregates.put(event.getName(), resetAggregate);
                                }
                                batch.setEvent(k, event);
                            } else {
                                // Otherwise the event survives with probability 1/rate: with rate
                                // 10, nextInt(10) returns 0 one time in ten. A survivor carries
                                // "_sr" = rate and updates the aggregate's last bundled time and
                                // day.
                                if (random.nextInt(sampleRate) == 0) {
                                    getEventHelper();
                                    long rate = sampleRate;
                                    EventHelper.setParamLong(event, "_sr", rate);
                                    keptEvents.add(event.build());
                                    if (hasEventId) {
                                        aggregate = aggregate.withSamplingInfo(null, rate, null);
                                    }
                                    aggregates.put(event.getName(), aggregate.withBundledTimestamp(event.getTimestampMillis(), localDay));
                                } else {
                                    // Events not sampled in are still kept once per day (or per 24 hours)
                                    MeasurementSettings settings = owner.getAppUtils();
                                    boolean exemptFromSampling;
                                    if (settings.isDayBasedSamplingEnabled(result.uploadBatch.getAppId())) {
                                        long lastDay;
                                        if (aggregate.lastBundledDay != null) {
                                            lastDay = aggregate.lastBundledDay;
                                        } else {
                                            owner.getPermissions();
                                            lastDay = ValueUtils.toLocalDay(event.getPreviousTimestampMillis(), timezoneOffset);
                                        }
                                        // Day-based: exempt when the last bundled local day
                                        // differs from this event's, e.g. 19000 against 19001.
                                        // Otherwise exempt once 86,400,000 ms (24 hours) have
                                        // passed since the last bundled timestamp.
                                        exemptFromSampling = lastDay != localDay;
                                    } else {
                                        long lastBundledTimestamp = aggregate.lastBundledTimestamp;
                                        exemptFromSampling = Math.abs(event.getTimestampMillis() - lastBundledTimestamp) >= 86400000L;
                                    }
                                    if (exemptFromSampling) {
                                        getEventHelper();
                                        EventHelper.setParamLong(event, "_efs", 1L);
                                        getEventHelper();
                                        long rate = sampleRate;
                                        EventHelper.setParamLong(event, "_sr", rate);
                                        keptEvents.add(event.build());
                                        if (hasEventId) {
                                            aggregate = aggregate.withSamplingInfo(null, rate, true);
                                        }
                                        aggregates.put(event.getName(), aggregate.withBundledTimestamp(event.getTimestampMillis(), localDay));
                                    } else if (hasEventId) {
                                        aggregates.put(event.getName(), aggregate.withSamplingInfo(eventId, null, null));
                                    }
                                }
                                batch.setEvent(k, event);
                            }
                        }
                    }
                }
                // The event list is replaced only when something was dropped.
                if (keptEvents.size() < batch.getEventCount()) {
                    batch.clearEvents().addAllEvents(keptEvents);
                }
                for (Map.Entry<String, EventAggregate> entry : aggregates.entrySet()) {
                    getDatabase().upsertEventAggregate(entry.getValue());
                }
            }
            // Seeding with the extreme long values lets the first event set both bounds; a bundle
            // with no events keeps them.
            batch.setStartTimestamp(Long.MAX_VALUE).setEndTimestamp(Long.MIN_VALUE);
            for (int k = 0; k < batch.getEventCount(); k++) {
                MeasurementProto.ProtoEvent event = batch.getEvent(k);
                if (event.getTimestampMillis() < batch.getStartTimestamp()) {
                    batch.setStartTimestamp(event.getTimestampMillis());
                }
                if (event.getTimestampMillis() > batch.getEndTimestamp()) {
                    batch.setEndTimestamp(event.getTimestampMillis());
                }
            }
            String uploadAppId = result.uploadBatch.getAppId();
            AppMetadata record = getDatabase().getAppRecord(uploadAppId);
            if (record == null) {
                owner.getLogger().getErrorLogger().log("Bundling raw events w/o app info. appId", MeasurementLogger.toLogString(result.uploadBatch.getAppId()));
            } else if (batch.getEventCount() > 0) {
                // The previous bundle's end comes from lastLogTimestamp; the previous start uses
                // firstOpenTimestamp when set and otherwise falls back to that end. Both are then
                // overwritten with this bundle's range, and the bundle index is incremented.
                long previousTimestamp = record.getLastLogTimestamp();
                if (previousTimestamp != 0L) {
                    batch.setPreviousBundleEndTimestamp(previousTimestamp);
                } else {
                    batch.clearPreviousBundleEndTimestamp();
                }
                long previousStart = record.getFirstOpenTimestamp();
                if (previousStart != 0L) {
                    previousTimestamp = previousStart;
                }
                if (previousTimestamp != 0L) {
                    batch.setPreviousBundleStartTimestamp(previousTimestamp);
                } else {
                    batch.clearPreviousBundleStartTimestamp();
                }
                record.incrementBundleIndex();
                batch.setBundleSequenceIndex((int) record.getBundleIndex());
                record.setFirstOpenTimestamp(batch.getStartTimestamp());
                record.setLastLogTimestamp(batch.getEndTimestamp());
                String monitorTag = record.getMonitorTag();
                if (monitorTag != null) {
                    batch.setMonitorTag(monitorTag);
                } else {
                    batch.clearMonitorTag();
                }
                getDatabase().insertAppRecord(record);
            }
            // Only non-empty bundles are queued; an empty one is still consumed, since its raw
            // rows are deleted below.
            if (batch.getEventCount() > 0) {
                owner.getStorage();
                ClientExperiments config = getConfigStore().getParsedConfig(result.uploadBatch.getAppId());
                // The config version is the parsed config's timestamp, -1 when the bundle has no
                // gmpAppId, and left unset with a warning otherwise.
                if (config != null && config.timestamp != null) {
                    batch.setConfigVersion(config.timestamp);
                } else if (TextUtils.isEmpty(result.uploadBatch.getGmpAppId())) {
                    batch.setConfigVersion(-1L);
                } else {
                    owner.getLogger().getWarnLogger().log("Did not find measurement config or missing version info. appId", MeasurementLogger.toLogString(result.uploadBatch.getAppId()));
                }
                getDatabase().insertUploadBundle(batch.build(), realtimeEvents);
            }
            MeasurementDatabase rawEventsDatabase = getDatabase();
            List<Long> rowIds = result.rowIds;
            Preconditions.checkNotNull(rowIds);
            rawEventsDatabase.assertWorkerThread();
            rawEventsDatabase.assertInitialized();
            // Deletes the consumed raw rows by an explicit id list such as "rowid in (7,8,9)"; a
            // count mismatch is only logged.
            StringBuilder builder = new StringBuilder("rowid in (");
            for (int k = 0; k < rowIds.size(); k++) {
                if (k != 0) {
                    builder.append(",");
                }
                builder.append(rowIds.get(k).longValue());
            }
            builder.append(")");
            int deleted = rawEventsDatabase.getWritableDatabase().delete("raw_events", builder.toString(), null);
            if (deleted != rowIds.size()) {
                rawEventsDatabase.getLogger().getErrorLogger().log("Deleted fewer rows from raw events table than expected", deleted, rowIds.size());
            }
            MeasurementDatabase metadataDatabase = getDatabase();
            SQLiteDatabase writableDatabase = metadataDatabase.getWritableDatabase();
            try {
                // Metadata rows no longer referenced by any raw event of the app are removed.
                writableDatabase.execSQL("delete from raw_events_metadata where app_id=? and metadata_fingerprint not in (select distinct metadata_fingerprint from raw_events where app_id=?)",
                        new String[]{uploadAppId, uploadAppId});
            } catch (SQLiteException e) {
                metadataDatabase.getLogger().getErrorLogger().log("Failed to remove unused event metadata. appId", MeasurementLogger.toLogString(uploadAppId), e);
            }
            getDatabase().setTransactionSuccessful();
            return true;
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Adds j ms of engagement to the stored "_se" (z true) or "_lte" (z false) total and writes
     * the total into the bundle's user properties, replacing an entry of the same name. Example:
     * stored 5,000 and j 1,200 give 6,200. The bundle is updated on every call, the database only
     * when j is positive.
     */
    private final void updateEngagement(MeasurementProto.UploadBatch.Code batch, long j, boolean z) {
        String str = z ? "_se" : "_lte";
        UserProperty property = getDatabase().getUserProperty(batch.getAppId(), str);
        UserProperty newUserProperty = (property == null || property.value == null) ? new UserProperty(batch.getAppId(), "auto", str, owner.getTimeSource().currentTimeMillis(), Long.valueOf(j)) : new UserProperty(batch.getAppId(), "auto", str, owner.getTimeSource().currentTimeMillis(), Long.valueOf(((Long) property.value).longValue() + j));
        MeasurementProto.ProtoUserProperty b = MeasurementProto.ProtoUserProperty.newBuilder().setName(str).setTimestamp(owner.getTimeSource().currentTimeMillis()).setIntValue(((Long) newUserProperty.value).longValue()).build();
        boolean z2 = false;
        int i = 0;
        while (true) {
            if (i >= batch.getUserPropertyCount()) {
                break;
            } else if (str.equals(batch.getUserProperty(i).getName())) {
                batch.setUserProperty(i, b);
                z2 = true;
                break;
            } else {
                i++;
            }
        }
        if (!z2) {
            batch.addUserProperty(b);
        }
        if (j > 0) {
            getDatabase().addUserProperty(newUserProperty);
            owner.getLogger().getDebugLogger().log("Updated engagement user property. scope, value", z ? "session-scoped" : "lifetime", newUserProperty.value);
        }
    }

    /**
     * Merges when the engagement's "_sc" string equals the screen view's "_pc" string; a missing
     * "_pc" is never a match. If the engagement has a positive integer "_et", it is added to any
     * positive "_et" of the screen view, e.g. 3,000 and 2,000 give 5,000, and the engagement gets
     * "_fr" = 1. Returns true on a match even when no duration moved.
     */
    private final boolean mergeEngagement(MeasurementProto.ProtoEvent.Code engagement, MeasurementProto.ProtoEvent.Code screenView) {
        Preconditions.checkArgument("_e".equals(engagement.getName()));
        getEventHelper();
        MeasurementProto.ProtoParam b = EventHelper.getParam(engagement.build(), "_sc");
        String str = b == null ? null : b.getStringValue();
        getEventHelper();
        MeasurementProto.ProtoParam b2 = EventHelper.getParam(screenView.build(), "_pc");
        String str2 = b2 == null ? null : b2.getStringValue();
        if (str2 == null || !str2.equals(str)) {
            return false;
        }
        getEventHelper();
        MeasurementProto.ProtoParam b3 = EventHelper.getParam(engagement.build(), "_et");
        if (b3 != null && b3.hasIntValue() && b3.getIntValue() > 0) {
            long intValue = b3.getIntValue();
            getEventHelper();
            MeasurementProto.ProtoParam b4 = EventHelper.getParam(screenView.build(), "_et");
            if (!(b4 == null || b4.getIntValue() <= 0)) {
                intValue += b4.getIntValue();
            }
            getEventHelper();
            EventHelper.setParamLong(screenView, "_et", intValue);
            getEventHelper();
            EventHelper.setParamLong(engagement, "_fr", 1L);
        }
        return true;
    }

    /**
     * Removes the first parameter with the given name; does nothing when it is absent.
     */
    private static void markParam(MeasurementProto.ProtoEvent.Code event, String str) {
        List<MeasurementProto.ProtoParam> paramsList = event.getParamsList();
        for (int i = 0; i < paramsList.size(); i++) {
            if (str.equals(paramsList.get(i).getName())) {
                event.removeParam(i);
                return;
            }
        }
    }

    /**
     * Adds an "_err" code and an "_ev" naming the parameter unless the event already has "_err",
     * so the first recorded error wins.
     */
    private static void addErrorParam(MeasurementProto.ProtoEvent.Code event, int i, String str) {
        List<MeasurementProto.ProtoParam> paramsList = event.getParamsList();
        for (int i2 = 0; i2 < paramsList.size(); i2++) {
            if ("_err".equals(paramsList.get(i2).getName())) {
                return;
            }
        }
        MeasurementProto.ProtoParam b = MeasurementProto.ProtoParam.newBuilder().setName("_err").setIntValue(Long.valueOf((long) i)).build();
        MeasurementProto.ProtoParam b2 = MeasurementProto.ProtoParam.newBuilder().setName("_ev").setStringValue(str).build();
        event.addParam(b).addParam(b2);
    }

    /**
     * Handles the result of the request started in uploadEvents. Failure (a code other than 200 or
     * 204, or any error) keeps the bundles queued and bumps their retry counts; success deletes
     * the sent bundles and either uploads again at once or reschedules.
     */
    final void onUploadComplete(int responseCode, Throwable error, byte[] response, String appId) {
        assertWorkerThread();
        assertInitialized();
        try {
            if (response == null) {
                // A null body is treated as empty so its length can be logged.
                response = new byte[0];
            }
            List<Long> uploadIds = this.pendingUploadIds;
            // Cleared first so a new upload can start, including the immediate one below.
            this.pendingUploadIds = null;
            if (responseCode != 200 && responseCode != 204 || error != null) {
                owner.getLogger().getVerboseLogger().log("Network upload failed. Will retry later. code, error", responseCode, error);
                owner.getSettings().lastUploadAttemptTime.set(owner.getTimeSource().currentTimeMillis());
                // 503 and 429 also start the backoff period that scheduleUpload applies on top of
                // the normal delay.
                if (responseCode == 503 || responseCode == 429) {
                    owner.getSettings().lastBackoffTime.set(owner.getTimeSource().currentTimeMillis());
                }
                getDatabase().incrementRetryCount(uploadIds);
                scheduleUpload();
            } else {
                try {
                    // Success resets the attempt time to 0, so scheduleUpload's retry stepping no
                    // longer applies.
                    owner.getSettings().lastUploadTime.set(owner.getTimeSource().currentTimeMillis());
                    owner.getSettings().lastUploadAttemptTime.set(0L);
                    scheduleUpload();
                    owner.getLogger().getVerboseLogger().log("Successful upload. Got network response. code, size", responseCode, response.length);
                    getDatabase().beginTransaction();
                    try {
                        for (Long rowId : uploadIds) {
                            try {
                                MeasurementDatabase database = getDatabase();
                                long id = rowId;
                                database.assertWorkerThread();
                                database.assertInitialized();
                                SQLiteDatabase writableDatabase = database.getWritableDatabase();
                                String[] args = {String.valueOf(id)};
                                try {
                                    // Each sent bundle must delete exactly one queue row; any
                                    // other count is turned into an SQLiteException.
                                    if (writableDatabase.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    database.getLogger().getErrorLogger().log("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e) {
                                // Bundles of a reset app may already be gone
                                if (retainedUploadIds == null || !retainedUploadIds.contains(rowId)) {
                                    throw e;
                                }
                            }
                        }
                        getDatabase().setTransactionSuccessful();
                    } finally {
                        getDatabase().endTransaction();
                    }
                    // Once the sent rows are gone, the retained ids are no longer needed.
                    retainedUploadIds = null;
                    // With more data and a network, the next upload starts immediately through a
                    // nested uploadEvents call; otherwise the rowid ceiling is dropped and the
                    // next time is scheduled.
                    if (getNetworkClient().isNetworkAvailable() && hasDataToUpload()) {
                        uploadEvents();
                    } else {
                        lastRowId = -1L;
                        scheduleUpload();
                    }
                    disableUploadTime = 0L;
                } catch (SQLiteException e) {
                    owner.getLogger().getErrorLogger().log("Database error while trying to delete uploaded bundles", e);
                    // A database error here suspends uploads for one hour through
                    // disableUploadTime, which scheduleUpload and uploadEvents both check.
                    disableUploadTime = owner.getTimeSource().elapsedRealtime();
                    owner.getLogger().getVerboseLogger().log("Disable upload, time", disableUploadTime);
                }
            }
        } finally {
            // Clears the in-flight flag whatever happened above.
            uploadInProgress = false;
            stopServicesIfIdle();
        }
    }

    /**
     * Data to upload means queued bundles, or raw events for some app as reported by
     * getPendingAppId.
     */
    private final boolean hasDataToUpload() {
        assertWorkerThread();
        assertInitialized();
        return getDatabase().hasQueuedBundles() || !TextUtils.isEmpty(getDatabase().getPendingAppId());
    }

    /**
     * Fetches the app's remote config over HTTP, made conditional with If-Modified-Since when a
     * cached config and its stored tag exist. An app with no usable app id skips the network and
     * is handed to onConfigFetched as a 204.
     */
    private final void fetchRemoteConfig(AppMetadata record) {
        assertWorkerThread();
        if (TextUtils.isEmpty(record.getGmpAppId()) && (!MeasurementSettings.isAdMobAppIdSupported() || TextUtils.isEmpty(record.getAdMobAppId()))) {
            onConfigFetched(record.getAppId(), 204, null, null, null);
            return;
        }
        MeasurementSettings settings = owner.getAppUtils();
        Uri.Builder builder = new Uri.Builder();
        String gmpAppId = record.getGmpAppId();
        // gmpAppId is preferred; adMobAppId is used only when gmpAppId is empty and ad ids are
        // supported. The path is config/app/ followed by that id, with app_instance_id,
        // platform=android and gmp_version query parameters.
        String configAppId = TextUtils.isEmpty(gmpAppId) && MeasurementSettings.isAdMobAppIdSupported() ? record.getAdMobAppId() : gmpAppId;
        ConfigFlag<String> scheme = ExperimentFlags.CONFIG_SCHEME;
        Map<String, String> headers = null;
        Uri.Builder authorityBuilder = builder.scheme(scheme.get(null)).encodedAuthority(ExperimentFlags.CONFIG_AUTHORITY.get(null));
        authorityBuilder.path("config/app/".concat(String.valueOf(configAppId)))
                .appendQueryParameter("app_instance_id", record.getAppInstanceId())
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("gmp_version", String.valueOf(settings.getConfigVersion()));
        String configUrl = builder.build().toString();
        try {
            URL url = new URL(configUrl);
            owner.getLogger().getVerboseLogger().log("Fetching remote configuration", record.getAppId());
            ClientExperiments config = getConfigStore().getParsedConfig(record.getAppId());
            String lastModified = getConfigStore().getETag(record.getAppId());
            // The header is sent only when both a parsed config and its stored tag exist, so a
            // first fetch is unconditional.
            if (config != null && !TextUtils.isEmpty(lastModified)) {
                headers = new ArrayMap<>();
                headers.put("If-Modified-Since", lastModified);
            }
            // Set before the task is enqueued; onConfigFetched clears it.
            fetchInProgress = true;
            UploadNetworkClient transport = getNetworkClient();
            String fetchAppId = record.getAppId();
            ResponseForwarder callback = new ResponseForwarder(this);
            transport.assertWorkerThread();
            transport.checkInitialized();
            Preconditions.checkNotNull(url);
            Preconditions.checkNotNull(callback);
            // The same network task type as uploads is used, here with no body and the optional
            // header map.
            transport.getScheduler().enqueueNetworkTask(new HttpPostTask(transport, fetchAppId, url, null, headers, callback));
        } catch (MalformedURLException e) {
            owner.getLogger().getErrorLogger().log("Failed to parse config URL. Not fetching. appId", MeasurementLogger.toLogString(record.getAppId()), configUrl);
        }
    }

    /**
     * Applies a config fetch result in one transaction. 200, 204 and 304 without an error count as
     * success, 404 takes the success path with an empty config, and anything else records a
     * failure time and backs off.
     */
    final void onConfigFetched(String appId, int responseCode, Throwable error, byte[] response, Map<String, List<String>> headers) {
        assertWorkerThread();
        assertInitialized();
        Preconditions.checkNotEmpty(appId);
        try {
            if (response == null) {
                response = new byte[0];
            }
            owner.getLogger().getVerboseLogger().log("onConfigFetched. Response size", response.length);
            getDatabase().beginTransaction();
            try {
                AppMetadata record = getDatabase().getAppRecord(appId);
                boolean success = (responseCode == 200 || responseCode == 204 || responseCode == 304) && error == null;
                if (record == null) {
                    owner.getLogger().getWarnLogger().log("App does not exist in onConfigFetched. appId", MeasurementLogger.toLogString(appId));
                } else if (!success && responseCode != 404) {
                    record.setConfigFailedTime(owner.getTimeSource().currentTimeMillis());
                    getDatabase().insertAppRecord(record);
                    owner.getLogger().getVerboseLogger().log("Fetching config failed. code, error", responseCode, error);
                    getConfigStore().clearETag(appId);
                    owner.getSettings().lastUploadAttemptTime.set(owner.getTimeSource().currentTimeMillis());
                    if (responseCode == 503 || responseCode == 429) {
                        owner.getSettings().lastBackoffTime.set(owner.getTimeSource().currentTimeMillis());
                    }
                    scheduleUpload();
                } else {
                    List<String> list;
                    if (headers != null) {
                        list = headers.get("Last-Modified");
                    } else {
                        list = null;
                    }
                    // Only the first Last-Modified value is kept as the new tag.
                    String lastModified = list != null && list.size() > 0 ? list.get(0) : null;
                    // New content replaces the config. For 404 and 304 the stored config is kept,
                    // and an empty one is stored only when none was parsed before. If storing
                    // fails, the method returns before the record is updated or the transaction
                    // marked successful.
                    if (responseCode != 404 && responseCode != 304) {
                        if (!getConfigStore().updateConfig(appId, response, lastModified)) {
                            return;
                        }
                    } else if (getConfigStore().getParsedConfig(appId) == null && !getConfigStore().updateConfig(appId, null, null)) {
                        return;
                    }
                    record.setConfigFetchedTime(owner.getTimeSource().currentTimeMillis());
                    getDatabase().insertAppRecord(record);
                    if (responseCode == 404) {
                        owner.getLogger().getWarnLoggerWithTrace().log("Config not found. Using empty config. appId", appId);
                    } else {
                        owner.getLogger().getVerboseLogger().log("Successfully fetched config. Got network response. code, size", responseCode, response.length);
                    }
                    // With data waiting and a network, the upload starts right away; otherwise the
                    // next time is scheduled.
                    if (getNetworkClient().isNetworkAvailable() && hasDataToUpload()) {
                        uploadEvents();
                    } else {
                        scheduleUpload();
                    }
                }
                getDatabase().setTransactionSuccessful();
            } finally {
                getDatabase().endTransaction();
            }
        } finally {
            // Cleared in finally so the flag is reset even when an exception escapes.
            fetchInProgress = false;
            stopServicesIfIdle();
        }
    }

    /**
     * Decides when the next upload runs and arms either the upload scheduler or the network
     * receiver. Non-uploaders without SERVICE_UPLOAD return at once; a suspension, no data, no
     * upload time or no network cancel the scheduler.
     */
    private final void scheduleUpload() {
        assertWorkerThread();
        assertInitialized();
        if (!isUploader() && !owner.getAppUtils().isFlagEnabled(ExperimentFlags.SERVICE_UPLOAD)) {
            return;
        }
        if (disableUploadTime > 0L) {
            // The suspension lasts 3,600,000 ms (one hour) of elapsed realtime: suspended at
            // 1,000,000 and now at 2,000,000 leaves 2,600,000 ms. Once it runs out, the suspension
            // is cleared.
            long remaining = 3600000L - Math.abs(owner.getTimeSource().elapsedRealtime() - disableUploadTime);
            if (remaining > 0L) {
                owner.getLogger().getVerboseLogger().log("Upload has been suspended. Will update scheduling later in approximately ms", remaining);
                getNetworkReceiver().unregister();
                getUploadScheduler().cancel();
                return;
            }
            disableUploadTime = 0L;
        }
        if (!owner.isUploadAllowed() || !hasDataToUpload()) {
            owner.getLogger().getVerboseLogger().log("Nothing to upload or uploading impossible");
            getNetworkReceiver().unregister();
            getUploadScheduler().cancel();
            return;
        }
        long currentTimeMillis = owner.getTimeSource().currentTimeMillis();
        long minDelay = Math.max(0L, ExperimentFlags.UPLOAD_MIN_DELAY.get(null).longValue());
        // Real-time data uses the real-time interval, or the debug interval when a debug app is
        // set (".none." counts as unset); other data uses the normal interval.
        boolean realtime = getDatabase().hasQueuedRealtimeBundles() || getDatabase().hasRealtimeRawEvents();
        long interval;
        if (realtime) {
            String debugApp = owner.getAppUtils().getDebugApp();
            interval = !TextUtils.isEmpty(debugApp) && !".none.".equals(debugApp) ? Math.max(0L, ExperimentFlags.DEBUG_UPLOAD_INTERVAL.get(null).longValue())
                    : Math.max(0L, ExperimentFlags.REALTIME_UPLOAD_INTERVAL.get(null).longValue());
        } else {
            interval = Math.max(0L, ExperimentFlags.UPLOAD_INTERVAL.get(null).longValue());
        }
        long lastUpload = owner.getSettings().lastUploadTime.get();
        long lastAttempt = owner.getSettings().lastUploadAttemptTime.get();
        long lastEvent = Math.max(getDatabase().getLastQueuedTimestamp(), getDatabase().getLastRawEventTimestamp());
        long nextUpload = 0L;
        if (lastEvent != 0L) {
            // Times are folded to at most now: now - |t - now| maps a future t to the same
            // distance in the past, e.g. now 100,000 and t 120,000 give 80,000, so every derived
            // time is at most now.
            long eventTime = currentTimeMillis - Math.abs(lastEvent - currentTimeMillis);
            long uploadTime = currentTimeMillis - Math.abs(lastUpload - currentTimeMillis);
            long attemptTime = currentTimeMillis - Math.abs(lastAttempt - currentTimeMillis);
            long lastActivity = Math.max(uploadTime, attemptTime);
            // Base rule: upload minDelay after the last event, e.g. event at 90,000 and minDelay
            // 5,000 give 95,000. With real-time data, last activity at 80,000 and interval 60,000,
            // it becomes min(90,000, 80,000) + 60,000 = 140,000.
            nextUpload = eventTime + minDelay;
            if (realtime && lastActivity > 0L) {
                nextUpload = Math.min(eventTime, lastActivity) + interval;
            }
            // When hasElapsed reports that the interval has not yet passed since the last upload
            // or attempt, the time moves to that activity plus the interval.
            if (!getEventHelper().hasElapsed(lastActivity, interval)) {
                nextUpload = lastActivity + interval;
            }
            // A failed attempt at or after the last event adds retry steps of UPLOAD_RETRY_TIME
            // doubled each time, at most 20 steps, until the time passes the attempt. Example:
            // start 1,000, attempt 100,000, step 60,000: 61,000 is not enough, 181,000 is.
            if (attemptTime != 0L && attemptTime >= eventTime) {
                // Exponential retry; no upload once the retries are used up
                boolean retryFound = false;
                for (int retry = 0; retry < Math.min(20, Math.max(0, ExperimentFlags.UPLOAD_RETRY_COUNT.get(null).intValue())); retry++) {
                    nextUpload += Math.max(0L, ExperimentFlags.UPLOAD_RETRY_TIME.get(null).longValue()) * (1L << retry);
                    if (nextUpload > attemptTime) {
                        retryFound = true;
                        break;
                    }
                }
                if (!retryFound) {
                    nextUpload = 0L;
                }
            }
        }
        // 0 comes from no stored event time or from exhausted retries; nothing is armed then.
        if (nextUpload == 0L) {
            owner.getLogger().getVerboseLogger().log("Next upload time is 0");
            getNetworkReceiver().unregister();
            getUploadScheduler().cancel();
            return;
        }
        // Without a network the receiver is registered instead of the scheduler;
        // onNetworkStateChanged reruns this method.
        if (!getNetworkClient().isNetworkAvailable()) {
            owner.getLogger().getVerboseLogger().log("No network");
            getNetworkReceiver().register();
            getUploadScheduler().cancel();
            return;
        }
        long lastBackoff = owner.getSettings().lastBackoffTime.get();
        long backoff = Math.max(0L, ExperimentFlags.BACKOFF_TIME.get(null).longValue());
        // During the backoff after a 503 or 429, the time is pushed to at least the end of the
        // backoff.
        long uploadAt = !getEventHelper().hasElapsed(lastBackoff, backoff) ? Math.max(nextUpload, lastBackoff + backoff) : nextUpload;
        getNetworkReceiver().unregister();
        long delay = uploadAt - owner.getTimeSource().currentTimeMillis();
        // A time already in the past becomes INITIAL_UPLOAD_DELAY from now, and lastUploadTime is
        // set to now, which feeds the next round of scheduling.
        if (delay <= 0L) {
            delay = Math.max(0L, ExperimentFlags.INITIAL_UPLOAD_DELAY.get(null).longValue());
            owner.getSettings().lastUploadTime.set(owner.getTimeSource().currentTimeMillis());
        }
        owner.getLogger().getVerboseLogger().log("Upload scheduled in approximately ms", delay);
        getUploadScheduler().schedule(delay);
    }

    /**
     * Queues a runnable for stopServicesIfIdle; runnables accumulate until that method runs them.
     */
    final void addStopCallback(Runnable runnable) {
        assertWorkerThread();
        if (pendingRunnables == null) {
            pendingRunnables = new ArrayList<>();
        }
        pendingRunnables.add(runnable);
    }

    /**
     * Runs and clears the queued stop callbacks only when no config fetch, pending upload request
     * or running uploadEvents call is outstanding.
     */
    private final void stopServicesIfIdle() {
        assertWorkerThread();
        if (!fetchInProgress && !uploadInProgress && !uploadOperationActive) {
            owner.getLogger().getVerboseLogger().log("Stopping uploading service(s)");
            List<Runnable> runnables = this.pendingRunnables;
            if (runnables == null) {
                return;
            }
            for (Runnable runnable : runnables) {
                runnable.run();
            }
            this.pendingRunnables.clear();
            return;
        }
        owner.getLogger().getVerboseLogger().log("Not stopping services. fetch, network, upload", fetchInProgress, uploadInProgress, uploadOperationActive);
    }

    /**
     * Compares the stored version with the installed package: by version code unless the stored
     * code is the Integer.MIN_VALUE sentinel, otherwise by version name. Returns null when the
     * package cannot be found.
     */
    private final Boolean matchesInstalledVersion(AppMetadata record) {
        try {
            if (record.getLastUploadTimestamp() != -2147483648L) {
                int versionCode = PackageHelperProvider.getHelper(owner.getContext()).getPackageInfo(record.getAppId(), 0).versionCode;
                if (record.getLastUploadTimestamp() == versionCode) {
                    return true;
                }
            } else {
                String versionName = PackageHelperProvider.getHelper(owner.getContext()).getPackageInfo(record.getAppId(), 0).versionName;
                if (record.getAppVersion() != null && record.getAppVersion().equals(versionName)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return false;
    }

    /**
     * Takes an exclusive lock on the storage file to detect another process using the same
     * storage; with STORAGE_LOCK_REUSE a still-valid earlier lock is accepted. tryLock returns
     * null when another process holds the lock, and on that outcome or an I/O error the newly
     * opened channel is closed and false returned.
     */
    private final boolean acquireStorageLock() {
        assertWorkerThread();
        if (owner.getAppUtils().isFlagEnabled(ExperimentFlags.STORAGE_LOCK_REUSE)) {
            FileLock lock = this.storageLock;
            if (lock != null && lock.isValid()) {
                owner.getLogger().getVerboseLogger().log("Storage concurrent access okay");
                return true;
            }
        }
        File filesDir = owner.getContext().getFilesDir();
        File file = new File(filesDir, "google_app_measurement.db");
        FileChannel channel = null;
        try {
            channel = new RandomAccessFile(file, "rw").getChannel();
            storageChannel = channel;
            this.storageLock = storageChannel.tryLock();
            if (this.storageLock != null) {
                owner.getLogger().getVerboseLogger().log("Storage concurrent access okay");
                return true;
            }
            owner.getLogger().getErrorLogger().log("Storage concurrent data access panic");
        } catch (FileNotFoundException e) {
            owner.getLogger().getErrorLogger().log("Failed to acquire storage lock", e);
        } catch (IOException e) {
            owner.getLogger().getErrorLogger().log("Failed to access storage lock file", e);
        } catch (OverlappingFileLockException e) {
            owner.getLogger().getWarnLogger().log("Storage lock already acquired", e);
            // Closing this channel would drop the lock this process holds through its other one.
            channel = null;
        }
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                owner.getLogger().getErrorLogger().log("Failed to access storage lock file", e);
            }
        }
        return false;
    }

    /**
     * Reads the 4-byte version stamp from the start of the file in ByteBuffer's default big-endian
     * order. An empty file (read returns -1) gives 0 without a warning, so a fresh file counts as
     * version 0; a short read gives 0 with a warning.
     */
    private final int readStorageVersion(FileChannel channel) {
        assertWorkerThread();
        int version = 0;
        if (channel != null && channel.isOpen()) {
            ByteBuffer buffer = ByteBuffer.allocate(4);
            try {
                channel.position(0L);
                int read = channel.read(buffer);
                if (read != 4) {
                    if (read != -1) {
                        owner.getLogger().getWarnLogger().log("Unexpected data length. Bytes read", read);
                    }
                    return 0;
                }
                ((Buffer) buffer).flip();
                version = buffer.getInt();
            } catch (IOException e) {
                owner.getLogger().getErrorLogger().log("Failed to read from channel", e);
            }
            return version;
        }
        owner.getLogger().getErrorLogger().log("Bad channel to read from");
        return 0;
    }

    /**
     * Replaces the file content with the 4-byte version and forces content and metadata to disk; a
     * resulting size other than 4 is only logged and true is still returned.
     */
    private final boolean writeStorageVersion(int version, FileChannel channel) {
        assertWorkerThread();
        if (channel != null && channel.isOpen()) {
            ByteBuffer buffer = ByteBuffer.allocate(4);
            buffer.putInt(version);
            ((Buffer) buffer).flip();
            try {
                channel.truncate(0L);
                channel.write(buffer);
                channel.force(true);
                if (channel.size() != 4L) {
                    owner.getLogger().getErrorLogger().log("Error writing to channel. Bytes written", channel.size());
                }
                return true;
            } catch (IOException e) {
                owner.getLogger().getErrorLogger().log("Failed to write to channel", e);
                return false;
            }
        }
        owner.getLogger().getErrorLogger().log("Bad channel to read from");
        return false;
    }

    /**
     * On the first call, an instance that may upload and obtains the storage lock compares the
     * stored version with the app's version code, logging a downgrade and writing an upgrade.
     * Then, unless SERVICE_UPLOAD is on, the instance is marked as uploader once and an upload is
     * scheduled.
     */
    final void initializeStorage() {
        assertWorkerThread();
        assertInitialized();
        if (!storageChecked) {
            storageChecked = true;
            assertWorkerThread();
            assertInitialized();
            if ((owner.getAppUtils().isFlagEnabled(ExperimentFlags.SERVICE_UPLOAD) || isUploader()) && acquireStorageLock()) {
                int previousVersion = readStorageVersion(storageChannel);
                int currentVersion = owner.getAppConfig().getVersionCode();
                assertWorkerThread();
                // A stored version above the current one is only logged; the file is left
                // unchanged.
                if (previousVersion > currentVersion) {
                    owner.getLogger().getErrorLogger().log("Panic: can't downgrade version. Previous, current version", previousVersion, currentVersion);
                } else if (previousVersion < currentVersion) {
                    if (writeStorageVersion(currentVersion, storageChannel)) {
                        owner.getLogger().getVerboseLogger().log("Storage version upgraded. Previous, current version", previousVersion, currentVersion);
                    } else {
                        owner.getLogger().getErrorLogger().log("Storage version upgrade failed. Previous, current version", previousVersion, currentVersion);
                    }
                }
            }
        }
        if (!uploaderFlag && !owner.getAppUtils().isFlagEnabled(ExperimentFlags.SERVICE_UPLOAD)) {
            owner.getLogger().getInfoLogger().log("This instance being marked as an uploader");
            uploaderFlag = true;
            scheduleUpload();
        }
    }

    private final boolean isUploader() {
        assertWorkerThread();
        assertInitialized();
        if (!uploaderFlag) {
            return false;
        }
        return true;
    }

    /**
     * Deletes the app's rows from every listed table, then rebuilds its info from the package
     * manager and, when measurement is on, runs onAppLaunch; with the "_f" and "_v" aggregates
     * gone, first-open or first-visit events are logged again.
     */
    final void resetAnalyticsData(AppInfoKey appInfo) {
        // An upload may be in flight for queue rows deleted below; keeping their ids lets
        // onUploadComplete accept that those rows are already gone.
        if (pendingUploadIds != null) {
            retainedUploadIds = new ArrayList<>();
            retainedUploadIds.addAll(pendingUploadIds);
        }
        MeasurementDatabase database = getDatabase();
        String packageName = appInfo.packageName;
        Preconditions.checkNotEmpty(packageName);
        database.assertWorkerThread();
        database.assertInitialized();
        try {
            SQLiteDatabase writableDatabase = database.getWritableDatabase();
            String[] args = {packageName};
            // The total of rows deleted across the tables is only logged.
            int count = writableDatabase.delete("apps", "app_id=?", args)
                    + writableDatabase.delete("events", "app_id=?", args)
                    + writableDatabase.delete("user_attributes", "app_id=?", args)
                    + writableDatabase.delete("conditional_properties", "app_id=?", args)
                    + writableDatabase.delete("raw_events", "app_id=?", args)
                    + writableDatabase.delete("raw_events_metadata", "app_id=?", args)
                    + writableDatabase.delete("queue", "app_id=?", args)
                    + writableDatabase.delete("audience_filter_values", "app_id=?", args)
                    + writableDatabase.delete("main_event_params", "app_id=?", args);
            if (count > 0) {
                database.getLogger().getVerboseLogger().log("Reset analytics data. app, records", packageName, count);
            }
        } catch (SQLiteException e) {
            database.getLogger().getErrorLogger().log("Error resetting analytics data. appId, error", MeasurementLogger.toLogString(packageName), e);
        }
        AppInfoKey rebuilt = buildAppInfo(owner.getContext(), appInfo.packageName, appInfo.gmpAppId, appInfo.gmpAppMeasurementEnabled, appInfo.dataCollectionEnabled, appInfo.adsPersonalizationEnabled, appInfo.firstOpenTime,
                appInfo.adMobAppId);
        if (appInfo.gmpAppMeasurementEnabled) {
            onAppLaunch(rebuilt);
        }
    }

    /**
     * Builds an AppInfoKey from the installed package; returns null when the package manager is
     * missing or the package is not found.
     */
    private final AppInfoKey buildAppInfo(Context context, String packageName, String gmpAppId, boolean measurementEnabled, boolean dataCollectionEnabled, boolean adsPersonalizationEnabled, long firstOpenTime, String adMobAppId) {
        String appName = "Unknown";
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            owner.getLogger().getErrorLogger().log("PackageManager is null, can not log app install information");
            return null;
        }
        String installerPackageName;
        try {
            installerPackageName = packageManager.getInstallerPackageName(packageName);
        } catch (IllegalArgumentException e) {
            owner.getLogger().getErrorLogger().log("Error retrieving installer package name. appId", MeasurementLogger.toLogString(packageName));
            installerPackageName = "Unknown";
        }
        // No installer becomes "manual_install", the one installer package named here becomes an
        // empty string, and a lookup error gives "Unknown".
        if (installerPackageName == null) {
            installerPackageName = "manual_install";
        } else if ("com.android.vending".equals(installerPackageName)) {
            installerPackageName = "";
        }
        int versionCode;
        String versionName;
        try {
            PackageInfo packageInfo = PackageHelperProvider.getHelper(context).getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                CharSequence label = PackageHelperProvider.getHelper(context).getAppLabel(packageName);
                if (!TextUtils.isEmpty(label)) {
                    appName = label.toString();
                }
                versionName = packageInfo.versionName;
                versionCode = packageInfo.versionCode;
            } else {
                // A null PackageInfo leaves the Integer.MIN_VALUE sentinel, which
                // matchesInstalledVersion and the bundle metadata treat as no version code.
                versionCode = Integer.MIN_VALUE;
                versionName = "Unknown";
            }
        } catch (PackageManager.NameNotFoundException e) {
            owner.getLogger().getErrorLogger().log("Error retrieving newly installed package info. appId, appName", MeasurementLogger.toLogString(packageName), appName);
            return null;
        }
        owner.getStorage();
        // The first-open time is passed on only when the feature is enabled for the package;
        // otherwise 0 is used.
        long recordedFirstOpenTime = owner.getAppUtils().isFirstOpenTimeEnabled(packageName) ? firstOpenTime : 0L;
        return new AppInfoKey(packageName, gmpAppId, versionName, versionCode, installerPackageName, owner.getAppUtils().getConfigVersion(),
                owner.getPermissions().computeAppHash(context, packageName), null, measurementEnabled, false, "", 0L, recordedFirstOpenTime, 0, dataCollectionEnabled, adsPersonalizationEnabled, false, adMobAppId, null, 0L, null);
    }

    /**
     * Validates and stores one user property in a transaction together with the app record.
     * Invalid names or values are reported as dropped events with the name cut to 24 characters,
     * and a null normalized value is ignored. Setting "_sid" first sets "_sno" to the next session
     * number.
     */
    final void setUserProperty(UserAttributeParcel attribute, AppInfoKey appInfo) {
        assertWorkerThread();
        assertInitialized();
        if (TextUtils.isEmpty(appInfo.gmpAppId) && TextUtils.isEmpty(appInfo.adMobAppId)) {
            return;
        }
        if (!appInfo.gmpAppMeasurementEnabled) {
            updateAppRecord(appInfo);
            return;
        }
        int nameError = owner.getPermissions().validateUserPropertyName(attribute.name);
        if (nameError != 0) {
            owner.getPermissions();
            String truncatedName = ValueUtils.truncate(attribute.name, 24, true);
            // The reported length is that of the full name before truncation, or 0 for a null
            // name.
            int length = attribute.name != null ? attribute.name.length() : 0;
            owner.getPermissions().logDroppedEvent(appInfo.packageName, nameError, "_ev", truncatedName, length);
            return;
        }
        int valueError = owner.getPermissions().validateUserPropertyValue(attribute.name, attribute.getValue());
        if (valueError != 0) {
            owner.getPermissions();
            String truncatedName = ValueUtils.truncate(attribute.name, 24, true);
            Object value = attribute.getValue();
            // Only string values report their length; values of other types report 0.
            int length = value != null && (value instanceof String || value instanceof CharSequence)
                    ? String.valueOf(value).length() : 0;
            owner.getPermissions().logDroppedEvent(appInfo.packageName, valueError, "_ev", truncatedName, length);
            return;
        }
        Object normalizedValue = owner.getPermissions().normalizeUserPropertyValue(attribute.name, attribute.getValue());
        if (normalizedValue == null) {
            return;
        }
        if ("_sid".equals(attribute.name) && owner.getAppUtils().isSessionEnabled(appInfo.packageName)) {
            long timestamp = attribute.timestamp;
            String origin = attribute.origin;
            long sessionNumber = 0L;
            UserProperty lastSessionNumber = getDatabase().getUserProperty(appInfo.packageName, "_sno");
            // The next number is the stored "_sno" plus one, e.g. 4 gives 5. Without a numeric
            // value it may be backfilled from the "_s" aggregate's lifetime count; otherwise
            // counting starts at 0, so the first session is 1.
            if (lastSessionNumber != null && lastSessionNumber.value instanceof Long) {
                sessionNumber = (Long) lastSessionNumber.value;
            } else {
                if (lastSessionNumber != null) {
                    owner.getLogger().getWarnLogger()
                            .log("Retrieved last session number from database does not contain a valid (long) value",
                            lastSessionNumber.value);
                }
                if (owner.getAppUtils().isFlagEnabled(appInfo.packageName, ExperimentFlags.SESSION_NUMBER_BACKFILL)) {
                    EventAggregate sessions = getDatabase().getEventAggregate(appInfo.packageName, "_s");
                    if (sessions != null) {
                        sessionNumber = sessions.lifetimeCount;
                        owner.getLogger().getVerboseLogger().log("Backfill the session number. Last used session number", sessionNumber);
                    }
                }
            }
            Long nextSessionNumber = sessionNumber + 1L;
            // The nested call handles "_sno", not "_sid", so the recursion stops after one level.
            setUserProperty(new UserAttributeParcel("_sno", timestamp, nextSessionNumber, origin), appInfo);
        }
        String packageName = appInfo.packageName;
        String origin = attribute.origin;
        String name = attribute.name;
        long timestamp = attribute.timestamp;
        UserProperty property = new UserProperty(packageName, origin, name, timestamp, normalizedValue);
        owner.getLogger().getDebugLogger().log("Setting user property", owner.getMetadataHelper().formatUserPropertyName(property.name), normalizedValue);
        getDatabase().beginTransaction();
        try {
            updateAppRecord(appInfo);
            // false means the app has too many unique user properties; the transaction still
            // commits the app record.
            boolean stored = getDatabase().addUserProperty(property);
            getDatabase().setTransactionSuccessful();
            if (stored) {
                owner.getLogger().getDebugLogger().log("User property set", owner.getMetadataHelper().formatUserPropertyName(property.name), property.value);
            } else {
                owner.getLogger().getErrorLogger()
                        .log("Too many unique user properties are set. Ignoring user property",
                        owner.getMetadataHelper().formatUserPropertyName(property.name), property.value);
                owner.getPermissions().logDroppedEvent(appInfo.packageName, 9, null, null, 0);
            }
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Deactivates one user property in a transaction with the app record. With AD_PERSONALIZATION
     * on, clearing "_npa" while a manifest consent value exists sets "_npa" from that value
     * instead, 1 for true and 0 for false.
     */
    final void clearUserProperty(UserAttributeParcel attribute, AppInfoKey appInfo) {
        assertWorkerThread();
        assertInitialized();
        if (TextUtils.isEmpty(appInfo.gmpAppId) && TextUtils.isEmpty(appInfo.adMobAppId)) {
            return;
        }
        if (!appInfo.gmpAppMeasurementEnabled) {
            updateAppRecord(appInfo);
            return;
        }
        if (owner.getAppUtils().isFlagEnabled(appInfo.packageName, ExperimentFlags.AD_PERSONALIZATION)) {
            if ("_npa".equals(attribute.name) && appInfo.consentStatus != null) {
                owner.getLogger().getDebugLogger().log("Falling back to manifest metadata value for ad personalization");
                setUserProperty(new UserAttributeParcel("_npa", owner.getTimeSource().currentTimeMillis(),
                        Long.valueOf(appInfo.consentStatus.booleanValue() ? 1L : 0L), "auto"), appInfo);
                return;
            }
            owner.getLogger().getDebugLogger().log("Removing user property", owner.getMetadataHelper().formatUserPropertyName(attribute.name));
            getDatabase().beginTransaction();
            try {
                updateAppRecord(appInfo);
                getDatabase().deactivateUserProperty(appInfo.packageName, attribute.name);
                getDatabase().setTransactionSuccessful();
                owner.getLogger().getDebugLogger().log("User property removed", owner.getMetadataHelper().formatUserPropertyName(attribute.name));
            } finally {
                getDatabase().endTransaction();
            }
            return;
        }
        owner.getLogger().getDebugLogger().log("Removing user property", owner.getMetadataHelper().formatUserPropertyName(attribute.name));
        getDatabase().beginTransaction();
        try {
            updateAppRecord(appInfo);
            getDatabase().deactivateUserProperty(appInfo.packageName, attribute.name);
            getDatabase().setTransactionSuccessful();
            owner.getLogger().getDebugLogger().log("User property removed", owner.getMetadataHelper().formatUserPropertyName(attribute.name));
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Counts created components; finishInitialization compares this count with
     * initializedComponents.
     */
    final void onComponentCreated(AbstractInitializer component) {
        expectedComponents++;
    }

    /**
     * Counts components that finished initializing.
     */
    final void onComponentInitialized() {
        initializedComponents++;
    }

    final AppMeasurementCore getMeasurementCore() {
        return owner;
    }

    /**
     * Handles an app launch in one transaction: forces a config refetch when a gmpAppId first
     * appears, syncs "_npa", wipes data when the app id changed, logs "_au" when the version
     * changed, and logs first-open or first-visit events when none were recorded before.
     */
    final void onAppLaunch(AppInfoKey appInfo) {
        assertWorkerThread();
        assertInitialized();
        Preconditions.checkNotNull(appInfo);
        Preconditions.checkNotEmpty(appInfo.packageName);
        if (TextUtils.isEmpty(appInfo.gmpAppId) && TextUtils.isEmpty(appInfo.adMobAppId)) {
            return;
        }
        AppMetadata record = getDatabase().getAppRecord(appInfo.packageName);
        // A gmpAppId arriving for a record that had none clears the fetch time and the cached
        // config, so the config is fetched again.
        if (record != null && TextUtils.isEmpty(record.getGmpAppId()) && !TextUtils.isEmpty(appInfo.gmpAppId)) {
            record.setConfigFetchedTime(0L);
            getDatabase().insertAppRecord(record);
            getConfigStore().removeParsedConfig(appInfo.packageName);
        }
        if (!appInfo.gmpAppMeasurementEnabled) {
            updateAppRecord(appInfo);
            return;
        }
        long firstOpenTime = appInfo.firstOpenTime;
        // 0 means the first-open time is unknown, so now is used.
        if (firstOpenTime == 0L) {
            firstOpenTime = owner.getTimeSource().currentTimeMillis();
        }
        if (owner.getAppUtils().isFlagEnabled(appInfo.packageName, ExperimentFlags.AD_PERSONALIZATION)) {
            owner.getDatabaseHelper().resetAccountTypeCheck();
        }
        int appType = appInfo.appType;
        // Only types 0 and 1 are handled below, so any other value falls back to 0.
        if (appType != 0 && appType != 1) {
            owner.getLogger().getWarnLogger()
                    .log("Incorrect app type, assuming installed app. appId, appType", MeasurementLogger.toLogString(appInfo.packageName), appType);
            appType = 0;
        }
        getDatabase().beginTransaction();
        try {
            if (owner.getAppUtils().isFlagEnabled(appInfo.packageName, ExperimentFlags.AD_PERSONALIZATION)) {
                UserProperty npaProperty = getDatabase().getUserProperty(appInfo.packageName, "_npa");
                // "_npa" is managed here only when absent or set with category "auto": it is set
                // when the consent value differs from the stored one and cleared when no consent
                // value exists.
                if (npaProperty == null || "auto".equals(npaProperty.category)) {
                    if (appInfo.consentStatus != null) {
                        UserAttributeParcel npaAttribute = new UserAttributeParcel("_npa", firstOpenTime, Long.valueOf(appInfo.consentStatus.booleanValue() ? 1L : 0L), "auto");
                        if (npaProperty == null || !npaProperty.value.equals(npaAttribute.longValue)) {
                            setUserProperty(npaAttribute, appInfo);
                        }
                    } else if (npaProperty != null) {
                        clearUserProperty(new UserAttributeParcel("_npa", firstOpenTime, null, "auto"), appInfo);
                    }
                }
            }
            AppMetadata existing = getDatabase().getAppRecord(appInfo.packageName);
            if (existing != null) {
                owner.getPermissions();
                // A changed app id makes the cached data unusable: the app's rows are deleted and
                // the launch is then handled as a first one.
                if (ValueUtils.isGmpAppIdChanged(appInfo.gmpAppId, existing.getGmpAppId(), appInfo.adMobAppId, existing.getAdMobAppId())) {
                    owner.getLogger().getWarnLogger()
                            .log("New GMP App Id passed in. Removing cached database data. appId", MeasurementLogger.toLogString(existing.getAppId()));
                    MeasurementDatabase database = getDatabase();
                    String existingAppId = existing.getAppId();
                    database.assertInitialized();
                    database.assertWorkerThread();
                    Preconditions.checkNotEmpty(existingAppId);
                    try {
                        SQLiteDatabase writableDatabase = database.getWritableDatabase();
                        String[] args = new String[1];
                        args[0] = existingAppId;
                        int count = writableDatabase.delete("events", "app_id=?", args)
                                + writableDatabase.delete("user_attributes", "app_id=?", args)
                                + writableDatabase.delete("conditional_properties", "app_id=?", args)
                                + writableDatabase.delete("apps", "app_id=?", args)
                                + writableDatabase.delete("raw_events", "app_id=?", args)
                                + writableDatabase.delete("raw_events_metadata", "app_id=?", args)
                                + writableDatabase.delete("event_filters", "app_id=?", args)
                                + writableDatabase.delete("property_filters", "app_id=?", args)
                                + writableDatabase.delete("audience_filter_values", "app_id=?", args);
                        if (count > 0) {
                            database.getLogger().getVerboseLogger().log("Deleted application data. app, records", existingAppId, count);
                        }
                    } catch (SQLiteException e) {
                        database.getLogger().getErrorLogger().log("Error deleting application data. appId, error", MeasurementLogger.toLogString(existingAppId), e);
                    }
                    existing = null;
                }
            }
            if (existing != null) {
                // Version changes are detected by version code unless it is the Integer.MIN_VALUE
                // sentinel, then by version name; either way an "_au" event carries the previous
                // version as "_pv".
                if (existing.getLastUploadTimestamp() != -2147483648L) {
                    if (existing.getLastUploadTimestamp() != appInfo.lastUploadTimestamp) {
                        Bundle bundle = new Bundle();
                        bundle.putString("_pv", existing.getAppVersion());
                        processEvent(new EventParcel("_au", new EventParams(bundle), "auto", firstOpenTime), appInfo);
                    }
                } else if (existing.getAppVersion() != null && !existing.getAppVersion().equals(appInfo.appVersion)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("_pv", existing.getAppVersion());
                    processEvent(new EventParcel("_au", new EventParams(bundle), "auto", firstOpenTime), appInfo);
                }
            }
            updateAppRecord(appInfo);
            // First open (type 0) or first visit (type 1) is logged only when no "_f" or "_v"
            // aggregate exists yet.
            if ((appType == 0 ? getDatabase().getEventAggregate(appInfo.packageName, "_f") : appType == 1 ? getDatabase().getEventAggregate(appInfo.packageName, "_v") : null)
                    == null) {
                // First open time rounded up to the next full hour
                long roundedTime = (firstOpenTime / 3600000L + 1L) * 3600000L;
                if (appType == 0) {
                    // "_fot" stores the rounded time: 5,400,000 ms gives 5,400,000 / 3,600,000 =
                    // 1, plus 1, times 3,600,000 = 7,200,000; an exact hour such as 3,600,000 also
                    // moves on to 7,200,000.
                    setUserProperty(new UserAttributeParcel("_fot", firstOpenTime, Long.valueOf(roundedTime), "auto"), appInfo);
                    if (owner.getAppUtils().isInstallReferrerEnabled(appInfo.gmpAppId)) {
                        assertWorkerThread();
                        owner.getDeferredLinkHelper().fetchInstallReferrer(appInfo.packageName);
                    }
                    assertWorkerThread();
                    assertInitialized();
                    Bundle bundle = new Bundle();
                    // The first-open event is marked as a conversion and real-time; "_uwa",
                    // "_pfo", "_sys" and "_sysu" start at 0 and are raised below when the package
                    // data allows.
                    bundle.putLong("_c", 1L);
                    bundle.putLong("_r", 1L);
                    bundle.putLong("_uwa", 0L);
                    bundle.putLong("_pfo", 0L);
                    bundle.putLong("_sys", 0L);
                    bundle.putLong("_sysu", 0L);
                    if (owner.getAppUtils().isFirstOpenEngagementEnabled(appInfo.packageName)) {
                        bundle.putLong("_et", 1L);
                    }
                    if (appInfo.deferredAnalyticsCollection) {
                        bundle.putLong("_dac", 1L);
                    }
                    if (owner.getContext().getPackageManager() == null) {
                        owner.getLogger().getErrorLogger()
                                .log("PackageManager is null, first open report might be inaccurate. appId",
                                MeasurementLogger.toLogString(appInfo.packageName));
                    } else {
                        PackageInfo packageInfo;
                        try {
                            packageInfo = PackageHelperProvider.getHelper(owner.getContext()).getPackageInfo(appInfo.packageName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            owner.getLogger().getErrorLogger()
                                    .log("Package info is null, first open report might be inaccurate. appId",
                                    MeasurementLogger.toLogString(appInfo.packageName), e);
                            packageInfo = null;
                        }
                        if (packageInfo != null && packageInfo.firstInstallTime != 0L) {
                            boolean firstInstall;
                            // Differing first-install and last-update times set "_uwa" and make
                            // "_fi" 0; equal times make "_fi" 1.
                            if (packageInfo.firstInstallTime != packageInfo.lastUpdateTime) {
                                bundle.putLong("_uwa", 1L);
                                firstInstall = false;
                            } else {
                                firstInstall = true;
                            }
                            setUserProperty(new UserAttributeParcel("_fi", firstOpenTime, Long.valueOf(firstInstall ? 1L : 0L), "auto"), appInfo);
                        }
                        ApplicationInfo applicationInfo;
                        try {
                            applicationInfo = PackageHelperProvider.getHelper(owner.getContext()).getApplicationInfo(appInfo.packageName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            owner.getLogger().getErrorLogger()
                                    .log("Application info is null, first open report might be inaccurate. appId",
                                    MeasurementLogger.toLogString(appInfo.packageName), e);
                            applicationInfo = null;
                        }
                        if (applicationInfo != null) {
                            // Bits 0x1 and 0x80 of ApplicationInfo.flags are the platform's
                            // FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP.
                            if ((applicationInfo.flags & 1) != 0) {
                                bundle.putLong("_sys", 1L);
                            }
                            if ((applicationInfo.flags & 0x80) != 0) {
                                bundle.putLong("_sysu", 1L);
                            }
                        }
                    }
                    MeasurementDatabase database = getDatabase();
                    String packageName = appInfo.packageName;
                    Preconditions.checkNotEmpty(packageName);
                    database.assertWorkerThread();
                    database.assertInitialized();
                    // A negative counter value is left out, so "_pfo" stays 0.
                    long previousFirstOpens = database.getCounter(packageName, "first_open_count");
                    if (previousFirstOpens >= 0L) {
                        bundle.putLong("_pfo", previousFirstOpens);
                    }
                    processEvent(new EventParcel("_f", new EventParams(bundle), "auto", firstOpenTime), appInfo);
                } else if (appType == 1) {
                    setUserProperty(new UserAttributeParcel("_fvt", firstOpenTime, Long.valueOf(roundedTime), "auto"), appInfo);
                    assertWorkerThread();
                    assertInitialized();
                    Bundle bundle = new Bundle();
                    bundle.putLong("_c", 1L);
                    bundle.putLong("_r", 1L);
                    if (owner.getAppUtils().isFirstOpenEngagementEnabled(appInfo.packageName)) {
                        bundle.putLong("_et", 1L);
                    }
                    if (appInfo.deferredAnalyticsCollection) {
                        bundle.putLong("_dac", 1L);
                    }
                    processEvent(new EventParcel("_v", new EventParams(bundle), "auto", firstOpenTime), appInfo);
                }
                // Without session engagement an initial "_e" with "_et" 1 follows; "_fr" is added
                // when first-open engagement is enabled.
                if (!owner.getAppUtils().isFlagEnabled(appInfo.packageName, ExperimentFlags.SESSION_ENGAGEMENT)) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("_et", 1L);
                    if (owner.getAppUtils().isFirstOpenEngagementEnabled(appInfo.packageName)) {
                        bundle.putLong("_fr", 1L);
                    }
                    processEvent(new EventParcel("_e", new EventParams(bundle), "auto", firstOpenTime), appInfo);
                }
            } else if (appInfo.cdEventRequested) {
                Bundle bundle = new Bundle();
                processEvent(new EventParcel("_cd", new EventParams(bundle), "auto", firstOpenTime), appInfo);
            }
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Rebuilds an AppInfoKey from the stored record as logEventWithAppId does, but returns null on
     * a version mismatch or a missing record; a package that cannot be found still yields a key.
     */
    private final AppInfoKey buildAppInfoFromRecord(String appId) {
        AppMetadata record = getDatabase().getAppRecord(appId);
        if (record != null && !TextUtils.isEmpty(record.getAppVersion())) {
            Boolean matches = matchesInstalledVersion(record);
            if (matches != null && !matches) {
                owner.getLogger().getErrorLogger().log("App version does not match; dropping. appId", MeasurementLogger.toLogString(appId));
                return null;
            }
            return new AppInfoKey(appId, record.getGmpAppId(), record.getAppVersion(), record.getLastUploadTimestamp(), record.getAppStore(), record.getLastAppLaunchTimestamp(), record.getLastSessionTimestamp(), null,
                    record.isGmpAppMeasurementEnabled(), false, record.getFirebaseInstanceId(), record.getCreationTimestamp(), 0L, 0, record.isDataCollectionEnabled(), record.isAdsPersonalizationEnabled(), false,
                    record.getAdMobAppId(), record.getConsentStatus(), record.getLastEventTimestamp(), record.getEventNames());
        }
        owner.getLogger().getDebugLogger().log("No app data available; dropping", appId);
        return null;
    }

    /**
     * Skips the request when no key can be built from the stored record.
     */
    final void setConditionalPropertyForApp(ConditionalPropertyParcel parcel) {
        AppInfoKey appInfo = buildAppInfoFromRecord(parcel.packageName);
        if (appInfo != null) {
            setConditionalProperty(parcel, appInfo);
        }
    }

    /**
     * Stores a conditional user property in a transaction. An active existing property keeps its
     * trigger setup, timestamps and origin and only takes the new value; one with no trigger event
     * name becomes active at once with its creation timestamp and dispatches its triggered event.
     */
    final void setConditionalProperty(ConditionalPropertyParcel parcel, AppInfoKey appInfo) {
        Preconditions.checkNotNull(parcel);
        Preconditions.checkNotEmpty(parcel.packageName);
        Preconditions.checkNotNull(parcel.category);
        Preconditions.checkNotNull(parcel.userAttribute);
        Preconditions.checkNotEmpty(parcel.userAttribute.name);
        assertWorkerThread();
        assertInitialized();
        if (TextUtils.isEmpty(appInfo.gmpAppId) && TextUtils.isEmpty(appInfo.adMobAppId)) {
            return;
        }
        if (!appInfo.gmpAppMeasurementEnabled) {
            updateAppRecord(appInfo);
            return;
        }
        ConditionalPropertyParcel property = new ConditionalPropertyParcel(parcel);
        boolean triggeredNow = false;
        // Starts inactive; only the two cases below make it active.
        property.active = false;
        getDatabase().beginTransaction();
        try {
            ConditionalPropertyParcel existing = getDatabase().getConditionalProperty(property.packageName, property.userAttribute.name);
            if (existing != null && !existing.category.equals(property.category)) {
                owner.getLogger().getWarnLogger()
                        .log("Updating a conditional user property with different origin. name, origin, origin (from DB)",
                        owner.getMetadataHelper().formatUserPropertyName(property.userAttribute.name), property.category, existing.category);
            }
            if (existing != null && existing.active) {
                property.category = existing.category;
                property.creationTimestamp = existing.creationTimestamp;
                property.triggerTimeout = existing.triggerTimeout;
                property.triggerEventName = existing.triggerEventName;
                property.triggeredEvent = existing.triggeredEvent;
                property.active = existing.active;
                // The value is new, while the name keeps its stored set time and origin.
                property.userAttribute = new UserAttributeParcel(property.userAttribute.name, existing.userAttribute.timestamp, property.userAttribute.getValue(), existing.userAttribute.origin);
            } else if (TextUtils.isEmpty(property.triggerEventName)) {
                property.userAttribute = new UserAttributeParcel(property.userAttribute.name, property.creationTimestamp, property.userAttribute.getValue(), property.userAttribute.origin);
                property.active = true;
                triggeredNow = true;
            }
            if (property.active) {
                UserAttributeParcel attribute = property.userAttribute;
                UserProperty userProperty = new UserProperty(property.packageName, property.category, attribute.name, attribute.timestamp, attribute.getValue());
                if (getDatabase().addUserProperty(userProperty)) {
                    owner.getLogger().getDebugLogger()
                            .log("User property updated immediately", property.packageName, owner.getMetadataHelper().formatUserPropertyName(userProperty.name),
                            userProperty.value);
                } else {
                    owner.getLogger().getErrorLogger()
                            .log("(2)Too many active user properties, ignoring", MeasurementLogger.toLogString(property.packageName),
                            owner.getMetadataHelper().formatUserPropertyName(userProperty.name), userProperty.value);
                }
                if (triggeredNow && property.triggeredEvent != null) {
                    dispatchEvent(new EventParcel(property.triggeredEvent, property.creationTimestamp), appInfo);
                }
            }
            // false means the per-app limit on conditional properties was reached.
            if (getDatabase().addConditionalProperty(property)) {
                owner.getLogger().getDebugLogger()
                        .log("Conditional property added", property.packageName, owner.getMetadataHelper().formatUserPropertyName(property.userAttribute.name),
                        property.userAttribute.getValue());
            } else {
                owner.getLogger().getErrorLogger()
                        .log("Too many conditional properties, ignoring", MeasurementLogger.toLogString(property.packageName),
                        owner.getMetadataHelper().formatUserPropertyName(property.userAttribute.name), property.userAttribute.getValue());
            }
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Skips the request when no key can be built from the stored record.
     */
    final void clearConditionalPropertyForApp(ConditionalPropertyParcel parcel) {
        AppInfoKey appInfo = buildAppInfoFromRecord(parcel.packageName);
        if (appInfo != null) {
            clearConditionalProperty(parcel, appInfo);
        }
    }

    /**
     * Removes a stored conditional property: calls removeUserProperty, and deactivateUserProperty
     * too when it was active, then dispatches the caller's expired event with the stored category
     * as origin. A missing property is only warned about.
     */
    final void clearConditionalProperty(ConditionalPropertyParcel parcel, AppInfoKey appInfo) {
        Preconditions.checkNotNull(parcel);
        Preconditions.checkNotEmpty(parcel.packageName);
        Preconditions.checkNotNull(parcel.userAttribute);
        Preconditions.checkNotEmpty(parcel.userAttribute.name);
        assertWorkerThread();
        assertInitialized();
        if (TextUtils.isEmpty(appInfo.gmpAppId) && TextUtils.isEmpty(appInfo.adMobAppId)) {
            return;
        }
        if (!appInfo.gmpAppMeasurementEnabled) {
            updateAppRecord(appInfo);
            return;
        }
        getDatabase().beginTransaction();
        try {
            updateAppRecord(appInfo);
            ConditionalPropertyParcel existing = getDatabase().getConditionalProperty(parcel.packageName, parcel.userAttribute.name);
            if (existing != null) {
                owner.getLogger().getDebugLogger().log("Removing conditional user property", parcel.packageName, owner.getMetadataHelper().formatUserPropertyName(parcel.userAttribute.name));
                getDatabase().removeUserProperty(parcel.packageName, parcel.userAttribute.name);
                if (existing.active) {
                    getDatabase().deactivateUserProperty(parcel.packageName, parcel.userAttribute.name);
                }
                if (parcel.expiredEvent != null) {
                    Bundle bundle = parcel.expiredEvent.params != null ? parcel.expiredEvent.params.getBundle() : null;
                    dispatchEvent(owner.getPermissions().createEventParcel(parcel.packageName, parcel.expiredEvent.name, bundle, existing.category, parcel.expiredEvent.timestamp, true, false),
                            appInfo);
                }
            } else {
                owner.getLogger().getWarnLogger()
                        .log("Conditional user property doesn't exist", MeasurementLogger.toLogString(parcel.packageName),
                        owner.getMetadataHelper().formatUserPropertyName(parcel.userAttribute.name));
            }
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Merges the incoming app info into the stored record and writes it only when a field changed.
     * A new record or a changed installer gets a fresh app instance id. Empty or zero instance id,
     * launch time, version, install tag and last event time, and a null store, do not overwrite
     * stored values; the other fields are copied as given.
     */
    final AppMetadata updateAppRecord(AppInfoKey appInfo) {
        assertWorkerThread();
        assertInitialized();
        Preconditions.checkNotNull(appInfo);
        Preconditions.checkNotEmpty(appInfo.packageName);
        AppMetadata record = getDatabase().getAppRecord(appInfo.packageName);
        String installerPackage = owner.getSettings().getInstallerPackageName(appInfo.packageName);
        boolean changed;
        if (record == null) {
            record = new AppMetadata(owner, appInfo.packageName);
            record.setAppInstanceId(owner.getPermissions().getAppInstanceIdValue());
            record.setInstallerPackage(installerPackage);
            changed = true;
        } else if (installerPackage.equals(record.getInstallerPackage())) {
            changed = false;
        } else {
            record.setInstallerPackage(installerPackage);
            record.setAppInstanceId(owner.getPermissions().getAppInstanceIdValue());
            changed = true;
        }
        if (!TextUtils.equals(appInfo.gmpAppId, record.getGmpAppId())) {
            record.setGmpAppId(appInfo.gmpAppId);
            changed = true;
        }
        if (!TextUtils.equals(appInfo.adMobAppId, record.getAdMobAppId())) {
            record.setAdMobAppId(appInfo.adMobAppId);
            changed = true;
        }
        if (!TextUtils.isEmpty(appInfo.firebaseInstanceId) && !appInfo.firebaseInstanceId.equals(record.getFirebaseInstanceId())) {
            record.setFirebaseInstanceId(appInfo.firebaseInstanceId);
            changed = true;
        }
        if (appInfo.lastAppLaunchTimestamp != 0L && appInfo.lastAppLaunchTimestamp != record.getLastAppLaunchTimestamp()) {
            record.setLastAppLaunchTimestamp(appInfo.lastAppLaunchTimestamp);
            changed = true;
        }
        if (!TextUtils.isEmpty(appInfo.appVersion) && !appInfo.appVersion.equals(record.getAppVersion())) {
            record.setAppVersion(appInfo.appVersion);
            changed = true;
        }
        if (appInfo.lastUploadTimestamp != record.getLastUploadTimestamp()) {
            record.setLastUploadTimestamp(appInfo.lastUploadTimestamp);
            changed = true;
        }
        if (appInfo.appStore != null && !appInfo.appStore.equals(record.getAppStore())) {
            record.setAppStore(appInfo.appStore);
            changed = true;
        }
        if (appInfo.sessionTimestamp != record.getLastSessionTimestamp()) {
            record.setLastSessionTimestamp(appInfo.sessionTimestamp);
            changed = true;
        }
        if (appInfo.gmpAppMeasurementEnabled != record.isGmpAppMeasurementEnabled()) {
            record.setGmpAppMeasurementEnabled(appInfo.gmpAppMeasurementEnabled);
            changed = true;
        }
        if (!TextUtils.isEmpty(appInfo.installTag) && !appInfo.installTag.equals(record.getInstallTag())) {
            record.setInstallTag(appInfo.installTag);
            changed = true;
        }
        if (appInfo.creationTimestamp != record.getCreationTimestamp()) {
            record.setCreationTimestamp(appInfo.creationTimestamp);
            changed = true;
        }
        if (appInfo.dataCollectionEnabled != record.isDataCollectionEnabled()) {
            record.setDataCollectionEnabled(appInfo.dataCollectionEnabled);
            changed = true;
        }
        if (appInfo.adsPersonalizationEnabled != record.isAdsPersonalizationEnabled()) {
            record.setAdsPersonalizationEnabled(appInfo.adsPersonalizationEnabled);
            changed = true;
        }
        if (owner.getAppUtils().isFlagEnabled(appInfo.packageName, ExperimentFlags.AD_PERSONALIZATION) && appInfo.consentStatus != record.getConsentStatus()) {
            record.setConsentStatus(appInfo.consentStatus);
            changed = true;
        }
        if (appInfo.lastEventTimestamp != 0L && appInfo.lastEventTimestamp != record.getLastEventTimestamp()) {
            record.setLastEventTimestamp(appInfo.lastEventTimestamp);
            changed = true;
        }
        if (changed) {
            getDatabase().insertAppRecord(record);
        }
        return record;
    }

    /**
     * Runs AppInstanceIdTask on the scheduler and blocks the caller for up to 30,000 ms; a
     * timeout, an interruption or a task failure is logged and yields null.
     */
    final String getAppInstanceId(AppInfoKey appInfo) {
        Future<?> future = owner.getScheduler().submitCallable(new AppInstanceIdTask(this, appInfo));
        try {
            return (String) future.get(30000L, TimeUnit.MILLISECONDS);
        } catch (TimeoutException | InterruptedException | ExecutionException e) {
            owner.getLogger().getErrorLogger().log("Failed to get app instance id. appId", MeasurementLogger.toLogString(appInfo.packageName), e);
            return null;
        }
    }

    /**
     * The connectivity value is not needed, because scheduleUpload checks the network itself.
     */
    final void onNetworkStateChanged(boolean connected) {
        scheduleUpload();
    }

    /**
     * Collects raw events for one bundle while buildBatch reads them: onComplete stores the
     * metadata, and onEvent accepts events until the hour, size or count limit is reached.
     */
    final class Code implements ProgressListener {
        MeasurementProto.UploadBatch uploadBatch;
        List<MeasurementProto.ProtoEvent> events;
        List<Long> rowIds;
        /**
         * Running sum of the serialized sizes of accepted events.
         */
        private long totalSize;

        private Code() {
        }

        @Override
        public final void onComplete(MeasurementProto.UploadBatch result) {
            Preconditions.checkNotNull(result);
            this.uploadBatch = result;
        }

        @Override
        public final boolean onEvent(long id, MeasurementProto.ProtoEvent event) {
            Preconditions.checkNotNull(event);
            if (events == null) {
                events = new ArrayList<>();
            }
            if (rowIds == null) {
                rowIds = new ArrayList<>();
            }

            // A batch holds events of a single hour only
            if (events.size() > 0 && hourOf(events.get(0)) != hourOf(event)) {
                // Example: events at 3,599,999 ms and 3,600,000 ms fall in hours 0 and 1, so the
                // second is refused.
                return false;
            }

            // The check uses >=, so reaching MAX_BUNDLE_SIZE exactly refuses the event; a refused
            // event is not added and ends the read loop in buildBatch.
            long currentSize = totalSize + event.getSerializedSize();
            if (currentSize >= Math.max(0, ExperimentFlags.MAX_BUNDLE_SIZE.get(null).intValue())) {
                return false;
            }

            totalSize = currentSize;
            events.add(event);
            rowIds.add(Long.valueOf(id));

            // Returns false once the count reaches MAX_EVENTS_PER_BUNDLE (at least 1), but the
            // event just added is kept; with a limit of 1 the first event is accepted and reading
            // stops.
            return (long) events.size() < ((long) Math.max(1, ExperimentFlags.MAX_EVENTS_PER_BUNDLE.get(null).intValue()));
        }

        /**
         * Whole hours since the epoch, by integer division.
         */
        private static long hourOf(MeasurementProto.ProtoEvent protoEvent) {
            return protoEvent.getTimestampMillis() / 1000 / 60 / 60;
        }
    }
}
