/*
 * Builds and holds the single process-wide measurement core and hands out its components.
 * getInstance creates it lazily under a class lock. The constructor builds a first group of
 * components, calling initialize on each before storing it, optionally registers activity
 * lifecycle callbacks, and queues a FinishInitializationTask on the scheduler.
 * finishInitialization runs on the worker thread, builds the remaining components, starts several
 * of them and sets the initialized flag. The accessors check each component's state before
 * returning it. start, isEnabled and isUploadAllowed must run on the worker thread, and the last
 * two also need initialization to have finished.
 */
package android.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import java.net.URL;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class AppMeasurementCore implements ServiceDependencies {

    /**
     * Volatile so the unlocked null check in getInstance sees a fully published instance written
     * inside the synchronized block.
     */
    private static volatile AppMeasurementCore instance;
    private final String appIdentifier;
    private final String gmpAppId;
    private final String firebaseInstanceId;
    private final boolean debuggable;
    private final Context context;
    private final Clock timeSource;
    private final long firstOpenTime;
    private final MeasurementSettings measurementSettings;
    private final ConfigManager configManager;
    private final MeasurementLogger logger;
    private final MeasurementTaskExecutor scheduler;
    private final ValueUtils permissionHelper;
    private final NameFormatter nameFormatter;
    private final AnalyticsConfig analyticsConfig;
    private final TaskScheduler taskHandler;
    private final DiagnosticsSink diagnosticsSink;
    private final RemoteConfigClient activityTracker;
    private final ConfigStore2 configStore;
    private final DeferredDeepLinkClient deferredDeepLinkClient;
    private StorageStore storageStore;
    private SensorHub networkClient;
    private EventHelper eventHelper;
    private NetworkClient appInfoCollector;
    /**
     * Becomes true only as the last step of finishInitialization; until then assertInitialized
     * throws, which blocks isEnabled and isUploadAllowed.
     */
    private boolean initialized;
    /**
     * elapsedRealtime of the last upload evaluation in isUploadAllowed; 0 forces a fresh
     * evaluation.
     */
    private long lastUploadCheck;
    /**
     * Raised by recordInitialization and compared with componentCount at the end of
     * finishInitialization.
     */
    private AtomicInteger initCounter;
    /**
     * Cached result of isUploadAllowed; null means it has not been computed yet.
     */
    private Boolean uploadAllowed;
    /**
     * Taken from the init extras only when the value is a Boolean; otherwise it stays null and
     * isEnabled skips it.
     */
    private Boolean measurementEnabledMeta;
    /**
     * Volatile because setDataCollectionDefaultEnabled can run on whatever thread calls
     * getInstance, while isEnabled reads the field on the worker thread. Null means no default was
     * supplied.
     */
    private volatile Boolean dataCollectionDefault;
    /**
     * Raised by countComponent and countReadyComponent; a mismatch with initCounter is logged but
     * does not stop initialization.
     */
    private int componentCount;
    /**
     * Like measurementEnabledMeta, set only when the extras hold a Boolean; a true value makes
     * isEnabled return false in the gated path.
     */
    private Boolean measurementDeactivatedMeta;
    private DeepLinkHelper deepLinkHelper;

    private AppMeasurementCore(AppMeasurementCoreConfig config) {
        initialized = false;
        initCounter = new AtomicInteger(0);
        Preconditions.checkNotNull(config);
        Context context = config.context;
        // analyticsConfig is created and registered with ExperimentFlags before any other
        // component receives this core.
        analyticsConfig = new AnalyticsConfig(context);
        ExperimentFlags.register(analyticsConfig);
        this.context = config.context;
        this.appIdentifier = config.appIdentifier;
        this.gmpAppId = config.gmpAppId;
        this.firebaseInstanceId = config.firebaseInstanceId;
        this.debuggable = config.debuggable;
        this.dataCollectionDefault = config.dataCollectionDefault;
        InitParams initParams = config.initParams;
        // A missing InitParams, or one with null extras, leaves both metadata overrides null.
        if (initParams != null) {
            if (initParams.extras != null) {
                Object value = initParams.extras.get("measurementEnabled");
                if (value instanceof Boolean) {
                    measurementEnabledMeta = (Boolean) value;
                }

                value = initParams.extras.get("measurementDeactivated");
                if (value instanceof Boolean) {
                    measurementDeactivatedMeta = (Boolean) value;
                }
            }
        }
        AppContextHelper.setContext(this.context);
        timeSource = DefaultClock.getInstance();
        // Captured once per process; start persists it as first open when nothing is stored, and
        // getFirstOpenTimestamp compares against it.
        firstOpenTime = timeSource.currentTimeMillis();
        measurementSettings = new MeasurementSettings(this);
        // Each component is built, initialized through a local and only then stored in its final
        // field, so a guarded getter sees either null or an initialized component. The order
        // matters: getLogger and getScheduler throw until their fields are set, so any component
        // that logs or schedules during initialize must come after them.
        ConfigManager tempConfig = new ConfigManager(this);
        tempConfig.initialize();
        this.configManager = tempConfig;
        MeasurementLogger tempLogger = new MeasurementLogger(this);
        tempLogger.initialize();
        this.logger = tempLogger;
        ValueUtils tempPermissions = new ValueUtils(this);
        tempPermissions.initialize();
        this.permissionHelper = tempPermissions;
        NameFormatter tempNameFormatter = new NameFormatter(this);
        tempNameFormatter.initialize();
        this.nameFormatter = tempNameFormatter;
        // TaskScheduler gets no initialize call; getCompatHelper only checks that it exists.
        this.taskHandler = new TaskScheduler(this);
        DiagnosticsSink tempDiagSink = new DiagnosticsSink(this);
        tempDiagSink.initialize();
        this.diagnosticsSink = tempDiagSink;
        RemoteConfigClient tempActTracker = new RemoteConfigClient(this);
        tempActTracker.initialize();
        this.activityTracker = tempActTracker;
        ConfigStore2 tempConfigStore = new ConfigStore2(this);
        tempConfigStore.initialize();
        this.configStore = tempConfigStore;
        DeferredDeepLinkClient tempNetClient = new DeferredDeepLinkClient(this);
        tempNetClient.initialize();
        this.deferredDeepLinkClient = tempNetClient;
        MeasurementTaskExecutor tempScheduler = new MeasurementTaskExecutor(this);
        tempScheduler.initialize();
        this.scheduler = tempScheduler;
        // Callbacks are registered only when there are no init params or when maxVersion is 0;
        // getInstanceWithBundle always passes 0.
        boolean registerLifecycleCallbacks = config.initParams == null || config.initParams.maxVersion == 0L;
        if (this.context.getApplicationContext() instanceof Application) {
            RemoteConfigClient actLifecycleTracker = this.getActivityTracker();
            if (actLifecycleTracker.getContext().getApplicationContext() instanceof Application) {
                Application actApp = (Application) actLifecycleTracker.getContext().getApplicationContext();
                // A single callbacks object is created and reused, so unregistering it right
                // before registering keeps it from being added twice.
                if (actLifecycleTracker.activityCallbacks == null) {
                    actLifecycleTracker.activityCallbacks = new ActivityCallbacks(actLifecycleTracker);
                }
                if (registerLifecycleCallbacks) {
                    actApp.unregisterActivityLifecycleCallbacks(actLifecycleTracker.activityCallbacks);
                    actApp.registerActivityLifecycleCallbacks(actLifecycleTracker.activityCallbacks);
                    actLifecycleTracker.getLogger().getVerboseLogger().logPlain("Registered activity lifecycle callback");
                }
            }
        } else {
            this.getLogger().getWarnLogger().logPlain("Application context is not an Application");
        }
        // The rest of initialization is deferred to the scheduler; isEnabled and isUploadAllowed
        // throw until it finishes.
        this.scheduler.submitRunnable(new FinishInitializationTask(this, config));

    }

    final void finishInitialization(AppMeasurementCoreConfig tempConfig) {
        this.getScheduler().assertWorkerThread();
        MeasurementSettings.prepare();
        // These components are built on the worker thread, so their getters throw until this task
        // has stored them.
        EventHelper tempHelper = new EventHelper(this);
        tempHelper.initialize();
        this.eventHelper = tempHelper;
        // NetworkClient receives maxVersion from the same config the constructor used.
        NetworkClient tempAppConfig = new NetworkClient(this, tempConfig.maxVersion);
        tempAppConfig.initialize();
        this.appInfoCollector = tempAppConfig;
        StorageStore tempStorage = new StorageStore(this);
        tempStorage.initialize();
        this.storageStore = tempStorage;
        SensorHub tempNetClient = new SensorHub(this);
        tempNetClient.initialize();
        this.networkClient = tempNetClient;
        // Start-up order: permissions, settings, then the deep link helper is created, and finally
        // the app config starts.
        this.permissionHelper.startUp();
        this.configManager.startUp();
        this.deepLinkHelper = new DeepLinkHelper(this);
        this.appInfoCollector.startUp();
        this.getLogger().getInfoLogger().logOneArg("App measurement is starting up, version", measurementSettings.getVersion());
        analyticsConfig.getClass();
        PriorityLogger outputMessage = this.getLogger().getInfoLogger();
        String information = "To enable debug logging run: adb shell setprop log.tag.FA VERBOSE";
        outputMessage.logPlain(information);
        analyticsConfig.getClass();
        String firebasePackage = tempAppConfig.getPackageName2();
        // The debug hint is printed only when no app identifier was supplied; isDebugPackage
        // chooses between the disable hint and the enable hint.
        if (TextUtils.isEmpty(this.appIdentifier)) {
            if (this.getPermissions().isDebugPackage(firebasePackage)) {
                outputMessage = this.getLogger().getInfoLogger();
                information = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
            } else {
                outputMessage = this.getLogger().getInfoLogger();
                String escapedPkg = String.valueOf(firebasePackage);
                // String.valueOf turns a null package into "null", so a null name yields a command
                // ending in "null". Only an empty name takes the bare-prefix branch.
                information = (escapedPkg.length() != 0 ? "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(escapedPkg) : new String("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "));
            }
            outputMessage.logPlain(information);
        }

        this.getLogger().getDebugLogger().logPlain("Debug-level message logging enabled");
        // Example: if five components were counted but only four called recordInitialization, this
        // logs 5 and 4 as an error, and initialization still completes.
        if (this.componentCount != this.initCounter.get()) {
            this.getLogger().getErrorLogger().logTwoArgs("Not all components initialized", this.componentCount, this.initCounter.get());
        }

        // Set last, after every component above has been stored, so code gated by
        // assertInitialized never sees a partly built core.
        this.initialized = true;
    }

    /**
     * Must run on the worker thread. It needs finishInitialization to have run, because
     * isUploadAllowed and isEnabled assert initialization.
     */
    protected final void start() {
        this.getScheduler().assertWorkerThread();
        // The install timestamp is written only while the stored value is 0, so later starts keep
        // the first one.
        if (this.getSettings().installTimestamp.get() == 0L) {
            this.getSettings().installTimestamp.set(this.timeSource.currentTimeMillis());
        }

        // First open is persisted only when none is stored; a GMP App Id change below overwrites
        // it with this process's time.
        long firstOpen = Long.valueOf(this.getSettings().firstOpenTimestamp.get()).longValue();
        if (firstOpen == 0L) {
            this.getLogger().getVerboseLogger().logOneArg("Persisting first open", this.firstOpenTime);
            this.getSettings().firstOpenTimestamp.set(this.firstOpenTime);
        }

        // When upload is not possible and measurement is enabled, each missing prerequisite is
        // logged. This branch then ends without touching the stored identity.
        if (!this.isUploadAllowed()) {
            if (this.isEnabled()) {
                if (!this.getPermissions().hasPermission("android.permission.INTERNET")) {
                    this.getLogger().getErrorLogger().logPlain("App is missing INTERNET permission");
                }

                if (!this.getPermissions().hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    this.getLogger().getErrorLogger().logPlain("App is missing ACCESS_NETWORK_STATE permission");
                }

                this.analyticsConfig.getClass();
                // Receiver and service registration is checked only for a non-instant app that is
                // not deferred, the same cases isUploadAllowed requires them for.
                if (!PackageHelperProvider.getHelper(context).isCallerInstantApp() && !measurementSettings.isDeferred()) {
                    if (!ReceiverHelper.isRegistered(context)) {
                        this.getLogger().getErrorLogger().logPlain("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!ValueUtils.isServiceEnabled(context, false)) {
                        this.getLogger().getErrorLogger().logPlain("AppMeasurementService not registered/enabled");
                    }
                }
                this.getLogger().getErrorLogger().logPlain("Uploading is not possible. App measurement disabled");
            }
        } else {
            this.analyticsConfig.getClass();
            // The identity check runs only when at least one of the GMP or AdMob ids is non-empty.
            if (!TextUtils.isEmpty(this.getAppConfig().getGmpAppId()) || !TextUtils.isEmpty(this.getAppConfig().getAdMobAppId())) {
                this.getPermissions();
                // When the stored pair of ids no longer matches the current pair, stored identity,
                // routing, the service connection, first open and consent state are all reset.
                if (ValueUtils.hasGmpAppIdChanged(this.getAppConfig().getGmpAppId(), this.getSettings().getStoredGmpAppId(), this.getAppConfig().getAdMobAppId(), this.getSettings().getStoredAppId())) {
                    this.getLogger().getInfoLogger().logPlain("Rechecking which service to use due to a GMP App Id change");
                    this.getSettings().clearAppIdentity();
                    this.getAppStorage().resetRouting();
                    this.networkClient.disconnect();
                    this.networkClient.connectToService();
                    this.getSettings().firstOpenTimestamp.set(this.firstOpenTime);
                    this.getSettings().consentState.set(null);
                }

                // The current ids are stored afterwards, so the next start compares against them.
                this.getSettings().setGmpAppId(this.getAppConfig().getGmpAppId());
                this.getSettings().setAppId(this.getAppConfig().getAdMobAppId());
            }

            this.getActivityTracker().setConsent(this.getSettings().consentState.get());
            this.analyticsConfig.getClass();
            if (!TextUtils.isEmpty(this.getAppConfig().getGmpAppId()) || !TextUtils.isEmpty(this.getAppConfig().getAdMobAppId())) {
                boolean enabled = this.isEnabled();
                // A measurement preference is written only when none is stored yet and the
                // disabled flag is off; later starts leave it unchanged.
                if (!this.getSettings().isMeasurementPrefSet() && !measurementSettings.isDisabledFlag()) {
                    this.getSettings().setMeasurementPref(!enabled);
                }

                if (enabled) {
                    this.getActivityTracker().refreshSession();
                }

                // Blocks for the app instance id; the AtomicReference is created here and its
                // content is not read afterwards.
                this.getNetworkState().getAppInstanceIdBlocking(new AtomicReference());
            }
        }

        // Both flag values are copied to settings on every start, whichever branch ran above.
        this.getSettings().measurementEnabledFlag.set(measurementSettings.getFlagValue(ExperimentFlags.appStartFlagA));
        this.getSettings().measurementDeactivatedFlag.set(measurementSettings.getFlagValue(ExperimentFlags.appStartFlagB));
    }

    @Override
    public final AnalyticsConfig getStorage() {
        return analyticsConfig;
    }

    /**
     * Returned without a state check, unlike most accessors.
     */
    public final MeasurementSettings getAppUtils() {
        return measurementSettings;
    }

    /**
     * requireCreated checks only for null, not initialization.
     */
    public final ConfigManager getSettings() {
        requireCreated(configManager);
        return this.configManager;
    }

    @Override
    public final MeasurementLogger getLogger() {
        requireInitialized(logger);
        return this.logger;
    }

    /**
     * Returns null instead of throwing, for callers that may run before the logger exists or is
     * initialized.
     */
    public final MeasurementLogger getLoggerIfReady() {
        return this.logger != null && this.logger.isInitialized() ? this.logger : null;
    }

    @Override
    public final MeasurementTaskExecutor getScheduler() {
        requireInitialized(scheduler);
        return this.scheduler;
    }

    /**
     * requireReady makes the same null and initialized checks as requireInitialized, but for
     * LifecycleComponent types.
     */
    public final ConfigStore2 getConfigStore() {
        requireReady(configStore);
        return this.configStore;
    }

    /**
     * Null until finishInitialization creates it, and returned without a check.
     */
    public final DeepLinkHelper getDeferredLinkHelper() {
        return deepLinkHelper;
    }

    /**
     * Skips the initialization check that getScheduler makes.
     */
    final MeasurementTaskExecutor getSchedulerInternal() {
        return scheduler;
    }

    public final RemoteConfigClient getActivityTracker() {
        requireReady(activityTracker);
        return this.activityTracker;
    }

    public final ValueUtils getPermissions() {
        requireCreated(permissionHelper);
        return this.permissionHelper;
    }

    public final NameFormatter getMetadataHelper() {
        requireCreated(nameFormatter);
        return this.nameFormatter;
    }

    public final StorageStore getAppStorage() {
        requireReady(storageStore);
        return this.storageStore;
    }

    /**
     * Private; fetchDeferredDeepLink uses it, and it throws until the client is initialized.
     */
    private final DeferredDeepLinkClient getNetworkClient() {
        requireInitialized(deferredDeepLinkClient);
        return this.deferredDeepLinkClient;
    }

    @Override
    public final Context getContext() {
        return context;
    }

    public final boolean isAppIdEmpty() {
        return TextUtils.isEmpty(appIdentifier);
    }

    public final String getAppIdentifier() {
        return appIdentifier;
    }

    public final String getGmpAppId2() {
        return gmpAppId;
    }

    public final String getFirebaseInstanceId() {
        return firebaseInstanceId;
    }

    public final boolean isDebuggable() {
        return debuggable;
    }

    @Override
    public final Clock getTimeSource() {
        return timeSource;
    }

    public final DiagnosticsSink getDiagnosticsSink() {
        requireReady(diagnosticsSink);
        return diagnosticsSink;
    }

    public final SensorHub getNetworkState() {
        requireReady(networkClient);
        return networkClient;
    }

    public final EventHelper getDatabaseHelper() {
        requireInitialized(eventHelper);
        return this.eventHelper;
    }

    public final NetworkClient getAppConfig() {
        requireReady(appInfoCollector);
        return this.appInfoCollector;
    }

    /**
     * Checks only for null, since this component gets no initialize call.
     */
    public final TaskScheduler getCompatHelper() {
        if (taskHandler == null) {
            throw new IllegalStateException("Component not created");
        } else {
            return taskHandler;
        }
    }

    /**
     * Wraps the bundle in InitParams with client and max versions 0 and null names, so if this
     * call creates the instance, lifecycle callbacks are registered.
     */
    public static AppMeasurementCore getInstanceWithBundle(Context context, String origin, String packageName, Bundle params) {
        InitParams initParams = new InitParams(0L, 0L, true, null, null, null, params);
        return getInstance(context, initParams);
    }

    public static AppMeasurementCore getInstance(Context context, InitParams initParams) {
        // If either name is missing, both packageName and moduleName are dropped and the other
        // fields are kept.
        if (initParams != null && (initParams.packageName == null || initParams.moduleName == null)) {
            initParams = new InitParams(initParams.clientVersion, initParams.maxVersion, initParams.useLocal, initParams.logTag, null, null, initParams.extras);
        }
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(context.getApplicationContext());
        // Double-checked locking: the second null test inside the lock keeps two racing callers
        // from building two cores.
        if (instance == null) {
            synchronized (AppMeasurementCore.class) {
                if (instance == null) {
                    AppMeasurementCoreConfig snapshot = new AppMeasurementCoreConfig(context, initParams);
                    instance = new AppMeasurementCore(snapshot);
                }
            }
        } else if (initParams != null && initParams.extras != null && initParams.extras.containsKey("dataCollectionDefaultEnabled")) {
            instance.setDataCollectionDefaultEnabled(initParams.extras.getBoolean("dataCollectionDefaultEnabled"));
        }

        return instance;
    }

    private final void assertInitialized() {
        if (!initialized) {
            throw new IllegalStateException("AppMeasurement is not initialized");
        }
    }

    /**
     * Throws "Component not created" for null and names the class when the component exists but is
     * not initialized.
     */
    private static void requireInitialized(LifecycleComponentBase component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        } else if (!component.isInitialized()) {
            String className = String.valueOf(component.getClass());
            // 27 is the length of "Component not initialized: ", so the builder is sized for the
            // prefix plus the class name.
            StringBuilder message = new StringBuilder(27 + String.valueOf(className).length());
            message.append("Component not initialized: ");
            message.append(className);
            String text = message.toString();
            throw new IllegalStateException(text);
        }
    }

    private static void requireReady(LifecycleComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        } else if (!component.isInitialized()) {
            String className = String.valueOf(component.getClass());
            StringBuilder message = new StringBuilder(27 + String.valueOf(className).length());
            message.append("Component not initialized: ");
            message.append(className);
            String text = message.toString();
            throw new IllegalStateException(text);
        }
    }

    private static void requireCreated(ContextDelegate component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    final void setDataCollectionDefaultEnabled(boolean enabled) {
        this.dataCollectionDefault = enabled;
    }

    /**
     * A null default counts as false here, while isEnabled treats null as no override.
     */
    public final boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefault != null && dataCollectionDefault;
    }

    /**
     * Worker thread only, after initialization.
     */
    public final boolean isEnabled() {
        this.getScheduler().assertWorkerThread();
        this.assertInitialized();

        // The gated path checks in order: disabled flag, deactivated metadata, stored preference,
        // settings value, enabled metadata, the services-disabled check, then the data collection
        // default. Example: with none of the earlier values set and defaultEnabledGate on, a
        // dataCollectionDefault of false returns false; with the gate off or the default null it
        // returns true.
        if (measurementSettings.getFlagValue(ExperimentFlags.measurementGate)) {
            if (measurementSettings.isDisabledFlag()) {
                return false;
            } else if (measurementDeactivatedMeta != null && measurementDeactivatedMeta) {
                return false;
            } else {
                Boolean prefVal = this.getSettings().getMeasurementEnabledPref();
                if (prefVal != null) {
                    return prefVal;
                }

                prefVal = measurementSettings.getSettingsValue();
                if (prefVal != null) {
                    return prefVal;
                }

                if (measurementEnabledMeta != null) {
                    return measurementEnabledMeta;
                }

                if (GoogleServices.isDisabled()) {
                    return false;
                }

                if (!measurementSettings.getFlagValue(ExperimentFlags.defaultEnabledGate) || dataCollectionDefault == null) {
                    return true;
                }

                return dataCollectionDefault;
            }
        }

        // The ungated path computes only a default and lets the settings resolve it against any
        // stored value.
        if (measurementSettings.isDisabledFlag()) {
            return false;
        }

        boolean defaultValue;

        Boolean prefSetting = measurementSettings.getSettingsValue();
        if (prefSetting != null) {
            defaultValue = prefSetting;
        } else if (GoogleServices.isDisabled()) {
            defaultValue = false;
        } else {
            defaultValue = true;
            // This reads defaultEnabledGate directly through get(null) rather than through
            // measurementSettings.getFlagValue as the gated path does.
            if (dataCollectionDefault != null && ExperimentFlags.defaultEnabledGate.get(null)) {
                defaultValue = dataCollectionDefault;
            }
        }

        return this.getSettings().resolveEnabled(defaultValue);
    }

    /**
     * Example: stored 1000 and this process's 5000 give 1000; a stored 0 means none, so 5000 is
     * returned.
     */
    final long getFirstOpenTimestamp() {
        Long storedFirstOpen = this.getSettings().firstOpenTimestamp.get();
        return storedFirstOpen == 0L ? this.firstOpenTime : Math.min(this.firstOpenTime, storedFirstOpen);
    }

    final void checkClientReady() {
        analyticsConfig.getClass();
    }

    /**
     * Always throws after touching analyticsConfig.
     */
    final void rejectClientCall() {
        analyticsConfig.getClass();
        throw new IllegalStateException("Unexpected call on client side");
    }

    /**
     * Both overloads raise the same counter whichever component type is passed;
     * recordInitialization raises the other one.
     */
    final void countComponent(InitTrackingComponentBase component) {
        ++this.componentCount;
    }

    final void countReadyComponent(InitTrackingComponent component) {
        ++this.componentCount;
    }

    final void recordInitialization() {
        this.initCounter.incrementAndGet();
    }

    /**
     * Worker thread only, after initialization. A true result is cached for the life of the core
     * and never re-evaluated.
     */
    protected final boolean isUploadAllowed() {
        this.assertInitialized();
        this.getScheduler().assertWorkerThread();

        // A negative result is re-evaluated at most once per second.
        if (this.uploadAllowed == null || this.lastUploadCheck == 0L || this.uploadAllowed != null && !this.uploadAllowed && Math.abs(this.timeSource.elapsedRealtime() - this.lastUploadCheck) > 1000L) {
            this.lastUploadCheck = this.timeSource.elapsedRealtime();
            analyticsConfig.getClass();
            boolean hasInternet = this.getPermissions().hasPermission("android.permission.INTERNET");
            // Both permissions are needed, plus one of: an instant app, the deferred setting, or
            // both the receiver and the service enabled.
            this.uploadAllowed = hasInternet && this.getPermissions().hasPermission("android.permission.ACCESS_NETWORK_STATE")
                    && (PackageHelperProvider.getHelper(context).isCallerInstantApp() || measurementSettings.isDeferred() || (ReceiverHelper.isRegistered(context) && ValueUtils.isServiceEnabled(context, false)));

            boolean missingAppIds;
            if (this.uploadAllowed) {
                NetworkClient config = this.getAppConfig();
                String gmpAppId = config.getGmpAppId();
                // Upload is then refused only when isGmpIdMissing reports true and the AdMob id is
                // empty too.
                boolean gmpOk = !this.getPermissions().isGmpIdMissing(gmpAppId, this.getAppConfig().getAdMobAppId());
                missingAppIds = !gmpOk && TextUtils.isEmpty(this.getAppConfig().getAdMobAppId());
                this.uploadAllowed = !missingAppIds;
            }
        }

        return this.uploadAllowed;
    }

    /**
     * Every path ends by calling notifyDeepLink, with an empty string for any skip or failure and
     * the link only after validation succeeds.
     */
    public final void fetchDeferredDeepLink(final BundleReceiver receiver) {
        this.getScheduler().assertWorkerThread();
        requireInitialized(this.getNetworkClient());
        final String tempPackageName = this.getAppConfig().getPackageName2();
        Pair<String, Boolean> adIdInfo = this.getSettings().getAppIdState(tempPackageName);
        // Skipped when deferred links are disabled or when the second value of the app id state is
        // true.
        if (!(this.measurementSettings.isDeferredLinkEnabled()) || adIdInfo.second) {
            getLogger().getDebugLogger().logPlain("ADID unavailable to retrieve Deferred Deep Link. Skipping");
            this.getPermissions().notifyDeepLink(receiver, "");
            return;
        }
        if (!this.getNetworkClient().isNetworkAvailable()) {
            this.getLogger().getWarnLogger().logPlain("Network is not available for Deferred Deep Link request. Skipping");
            this.getPermissions().notifyDeepLink(receiver, "");
            return;
        }
        // The URL is built from the measurement version, the package name and the first value of
        // the app id state.
        final URL tempUrl = this.getPermissions().buildRequestUrl(this.getAppConfig().getAppUtils().getVersion(), tempPackageName, adIdInfo.first);
        DeferredDeepLinkClient netClient = this.getNetworkClient();
        // Runs when the request completes; only an error-free 200, 204 or 304 counts as success.
        UploadCallback listener = (urlString, statusCode, error, body, headers) -> {
            boolean successStatus = statusCode == 200 || statusCode == 204 || statusCode == 304;
            if (error == null && successStatus) {
                // An empty body, as a 204 gives, counts as no link rather than a parse error.
                if (body.length == 0) {
                    getPermissions().notifyDeepLink(receiver, "");
                } else {
                    String jsonString = new String(body);
                    try {
                        JSONObject jsonResponse = new JSONObject(jsonString);
                        String deepLink = jsonResponse.optString("deeplink", "");
                        String claimId = jsonResponse.optString("gclid", "");
                        ValueUtils permissions = this.getPermissions();
                        permissions.checkClientReady();
                        // The link is only accepted if some activity can handle it.
                        boolean linkValid = true;
                        List<ResolveInfo> handlers;
                        // An empty link fails at once; otherwise an ACTION_VIEW intent for the URI
                        // must resolve to at least one activity.
                        if (TextUtils.isEmpty(deepLink) || (handlers = permissions.getContext().getPackageManager()
                                .queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)) == null
                                || handlers.isEmpty()) {
                            linkValid = false;
                        }
                        if (!linkValid) {
                            PriorityLogger errorLog = getLogger().getWarnLogger();
                            errorLog.logTwoArgs("Deferred Deep Link validation failed. gclid, deep link", claimId, deepLink);
                            getPermissions().notifyDeepLink(receiver, "");
                        } else {
                            Bundle eventParams = new Bundle();
                            eventParams.putString("deeplink", deepLink);
                            eventParams.putString("gclid", claimId);
                            // A "_cmp" event with origin "auto" is logged before the receiver gets
                            // the link.
                            activityTracker.logEvent("auto", "_cmp", eventParams);
                            getPermissions().notifyDeepLink(receiver, deepLink);
                        }
                    } catch (JSONException jsonException) {
                        this.getLogger().getErrorLogger().logOneArg("Failed to parse the Deferred Deep Link response. exception", jsonException);
                        getPermissions().notifyDeepLink(receiver, "");
                    }
                }
            } else {
                getLogger().getWarnLogger().logTwoArgs("Network Request for Deferred Deep Link failed. response, exception", statusCode, error);
                this.getPermissions().notifyDeepLink(receiver, "");
            }
        };

        // These thread and state checks on the client run before the request is queued.
        netClient.checkWorkerThread();
        netClient.assertReady();
        Preconditions.checkNotNull(tempUrl);
        Preconditions.checkNotNull(listener);
        MeasurementTaskExecutor taskQueue = netClient.getTaskExecutor();
        DeepLinkRequest task = new DeepLinkRequest(netClient, tempPackageName, tempUrl, null, null, listener);
        taskQueue.enqueueNetworkTask(task);

    }
}
