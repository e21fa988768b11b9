/*
 * Gathers this app's identity and measurement settings once, in onInitialize, from the package
 * manager, GoogleServices, app options and manifest metadata, and keeps them in fields.
 * createConfig later joins those fields with live values from delegateOwner, the settings and the
 * options to build an AppInfoKey for a given app instance id. Most getters call assertInitialized
 * before reading their field.
 */
package android.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

import java.util.Iterator;
import java.util.List;

public final class NetworkClient extends LifecycleComponent {

    /**
     * Holds the id from GoogleServices.getGoogleAppId, or empty when that id is empty or the
     * lookup throws.
     */
    private String gmpAppId;

    /**
     * Holds the application label, or "Unknown" when the label is empty or the package info can't
     * be read.
     */
    private String appName;

    /**
     * Only onInitialize assigns this field, and always to 0.
     */
    private long sessionStartTime;

    /**
     * Stays Integer.MIN_VALUE when the package manager or the package info is unavailable.
     */
    private int versionCode;

    /**
     * Starts empty and takes the app identifier when getGmpAppId2 is "am". A non-empty google app
     * id then replaces it with the admob_app_id metadata value.
     */
    private String adMobAppId;

    private String packageName;

    private String appVersionName;

    /**
     * Holds 1 when InstantAppUtils.isInstantApp2 is true, on API 16 or later with a package
     * manager; otherwise 0.
     */
    private int adIdSupported;

    /**
     * Stays null unless the SAFELISTED_EVENTS flag is on and every listed name passes validation.
     */
    private List<String> safelistedEvents;

    /**
     * A value of 0 means not fetched yet; createConfig fills it lazily.
     */
    private long appInstallTime;

    /**
     * Comes from the constructor and is copied unchanged into every AppInfoKey.
     */
    private long creationTime;

    /**
     * Holds "manual_install" when no installer is reported, empty for com.android.vending, and
     * "unknown" when the package manager is null or the lookup threw.
     */
    private String installerPackage;

    NetworkClient(AppMeasurementCore delegateOwner, long creationTime) {
        super(delegateOwner);
        this.creationTime = creationTime;
    }

    @Override
    protected final void onInitialize() {
        String packageName = getContext().getPackageName();
        PackageManager packageManager = getContext().getPackageManager();
        String appName = "Unknown";
        String versionName = "Unknown";
        String installerPackageName = "unknown";
        int versionCode = Integer.MIN_VALUE;
        if (packageManager != null) {
            try {
                // If this throws IllegalArgumentException, the default "unknown" stays, which is
                // not null, so it is kept as is below.
                installerPackageName = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException e) {
                getLogger().getErrorLogger().logWithArg("Error retrieving app installer package name. appId",
                        MeasurementLogger.toLogString(packageName));
            }
            if (installerPackageName == null) {
                installerPackageName = "manual_install";
            } else if ("com.android.vending".equals(installerPackageName)) {
                installerPackageName = "";
            }
            try {
                PackageInfo packageInfo =
                        packageManager.getPackageInfo(getContext().getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel =
                            packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    // An empty or null label falls back to "Unknown".
                    appName = !TextUtils.isEmpty(applicationLabel)
                            ? applicationLabel.toString()
                            : "Unknown";
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException e) {
                getLogger().getErrorLogger().logWithArgs("Error retrieving package info. appId, appName",
                        MeasurementLogger.toLogString(packageName), appName);
            }

        } else {
            getLogger().getErrorLogger().logWithArg("PackageManager is null, app identity information might be inaccurate. appId",
                    MeasurementLogger.toLogString(packageName));
        }

        this.packageName = packageName;
        this.installerPackage = installerPackageName;
        this.appVersionName = versionName;
        this.versionCode = versionCode;
        this.appName = appName;
        this.appInstallTime = 0L;
        getStorage();
        // hasGoogleAppId is true when the status is non-null and successful, or when the app
        // identifier is set and getGmpAppId2 is "am". A null status counts as a failure.
        Status status = GoogleServices.initialize(getContext());
        boolean hasGoogleAppId;
        // Both operands are always evaluated
        hasGoogleAppId = (status != null && status.isSuccess())
                | (!TextUtils.isEmpty(delegateOwner.getAppIdentifier())
                && "am".equals(delegateOwner.getGmpAppId2()));
        if (!hasGoogleAppId) {
            if (status == null) {
                getLogger().getErrorLogger().log(
                        "GoogleService failed to initialize (no status)");
            } else {
                getLogger().getErrorLogger().logWithArgs("GoogleService failed to initialize, status",
                        status.getStatusCode(), status.yJ());
            }
        }
        boolean measurementEnabled = false;
        if (hasGoogleAppId) {
            Boolean measurementEnabledSetFlag = getAppUtils().getCollectionEnabledFlag();

            // Checks run in order. Deactivation wins first, then an explicit false flag.
            // Collection is enabled when the flag is set (so true) or measurement isn't explicitly
            // disabled. Example: with the flag null and no explicit disable, collection is
            // enabled. The two disable messages above are logged only when isAppIdEmpty is true.
            if (getAppUtils().isCollectionDeactivated()) {
                if (delegateOwner.isAppIdEmpty()) {
                    getLogger().getInfoLogger().log("Collection disabled with firebase_analytics_collection_deactivated=1");
                }
            } else if (measurementEnabledSetFlag != null && !measurementEnabledSetFlag) {
                if (delegateOwner.isAppIdEmpty()) {
                    getLogger().getInfoLogger().log("Collection disabled with firebase_analytics_collection_enabled=0");
                }
            } else if (measurementEnabledSetFlag != null
                    || !GoogleServices.isMeasurementExplicitlyDisabled()) {
                getLogger().getVerboseLogger().log("Collection enabled");
                measurementEnabled = true;
            } else {
                getLogger().getInfoLogger().log("Collection disabled with google_app_measurement_enable=0");
            }
        }
        // These fields are reset first, so any lookup below that fails or throws leaves them empty
        // or 0.
        this.gmpAppId = "";
        this.adMobAppId = "";
        this.sessionStartTime = 0L;
        getStorage();
        // This is the same "am" condition used for hasGoogleAppId above.
        if (!TextUtils.isEmpty(delegateOwner.getAppIdentifier())
                && "am".equals(delegateOwner.getGmpAppId2())) {
            this.adMobAppId = delegateOwner.getAppIdentifier();
        }

        try {
            String googleAppId = GoogleServices.getGoogleAppId();
            this.gmpAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : "";

            if (!TextUtils.isEmpty(googleAppId)) {
                // A non-empty google app id overrides any adMobAppId taken from the app identifier
                // above.
                this.adMobAppId = new MetadataReader(getContext()).getString("admob_app_id");
            }

            // measurementEnabled is read only here, to decide whether this verbose line is logged.
            if (measurementEnabled) {
                getLogger().getVerboseLogger().logWithArgs("App package, google app id",
                        this.packageName, this.gmpAppId);
            }
        } catch (IllegalStateException e) {
            // Reached on an IllegalStateException inside the try; gmpAppId and adMobAppId keep
            // whatever was assigned before the throw.
            getLogger().getErrorLogger().logWithArgs(
                    "getGoogleAppId or isMeasurementEnabled failed with exception. appId",
                    MeasurementLogger.toLogString(packageName), e);
        }
        // Only a non-empty list in which every name passes isValidName is stored. A null list, an
        // empty list or a single bad name leaves the field null.
        boolean safelisted = true;
        safelistedEvents = null;
        if (getAppUtils().isFlagEnabled(this.packageName, ConfigFlags.SAFELISTED_EVENTS)) {
            getStorage();
            List<String> safelistedEvents = getAppUtils().getStringListOption("analytics.safelisted_events");

            if (safelistedEvents == null) {
                safelisted = false;
            } else if (safelistedEvents.size() == 0) {
                getLogger().getWarnLogger().log("Safelisted event list cannot be empty. Ignoring");
                safelisted = false;
            } else {
                Iterator<String> iterator = safelistedEvents.iterator();
                while (iterator.hasNext()) {
                    String eventName = iterator.next();
                    // The loop stops at the first name that fails validation.
                    if (!getPermissions().isValidName("safelisted event", eventName)) {
                        safelisted = false;
                        break;
                    }
                }
            }

            if (safelisted) {
                this.safelistedEvents = safelistedEvents;
            }
        }

        // Below API 16, or without a package manager, adIdSupported is 0.
        if (Build.VERSION.SDK_INT >= 16) {
            if (packageManager != null) {
                this.adIdSupported = InstantAppUtils.isInstantApp2(getContext()) ? 1: 0;
            } else {
                this.adIdSupported = 0;
            }
        } else {
            this.adIdSupported = 0;
        }
    }

    /**
     * Builds an AppInfoKey snapshot for appInstanceId. It interleaves startSession,
     * checkClientReady and assertInitialized calls with the field reads, so keep each call ahead
     * of the reads it precedes when reordering.
     */
    final AppInfoKey createConfig(String appInstanceId) {
        startSession();
        checkClientReady();
        String packageName = getPackageName2();
        String gmpAppId = getGmpAppId();
        assertInitialized();
        String appVersionName = this.appVersionName;
        long versionCode = getVersionCode();
        assertInitialized();
        String installerPackage = this.installerPackage;
        // The local named adMobAppId holds getClientVersion and is passed in the slot after
        // installerPackage.
        long adMobAppId = getAppUtils().getClientVersion();
        assertInitialized();
        startSession();
        // The install time is fetched once and cached. If getInstallTime returns 0, the fetch
        // repeats on every call.
        if (appInstallTime == 0L) {
            appInstallTime =
                    delegateOwner.getPermissions()
                            .getInstallTime(getContext(), getContext().getPackageName());
        }
        long appInstallTime = this.appInstallTime;
        boolean enabled = delegateOwner.isEnabled();
        boolean collectionEnabled = !getSettings().collectionDisabled;
        startSession();
        checkClientReady();
        // The reflective lookup runs only when delegateOwner.isEnabled is true; otherwise the
        // value is null.
        String firebaseInstanceId = !delegateOwner.isEnabled() ? null : fetchFirebaseInstanceId();
        assertInitialized();
        long sessionStartTime = this.sessionStartTime;
        long firstOpenTimestamp = delegateOwner.getFirstOpenTimestamp();
        int adIdSupported = getAdIdSupported();
        boolean ssaidCollectionEnabled = getAppUtils().getConfigFlag();
        MeasurementSettings appUtils = getAppUtils();
        appUtils.checkWorkerThread();
        Boolean ssaidCollectionEnabledOption = appUtils.getBooleanOption(
                "google_analytics_ssaid_collection_enabled");
        // True when the ssaid option is unset or true; only an explicit false gives false.
        boolean personalizationDisabled =
                Boolean.valueOf(ssaidCollectionEnabledOption == null || ssaidCollectionEnabledOption.booleanValue());
        boolean eventCollectionEnabled = getSettings().isEventCollectionEnabled();
        String adMobAppId2 = getAdMobAppId();
        Boolean ssaidCollectionInDfltOption = null;
        // The option is read only when the flag is on, and its value is inverted: true gives
        // false, false gives true, and unset stays null.
        if (getAppUtils().isFlagEnabled(getPackageName2(), ConfigFlags.DEFAULT_AD_PERSONALIZATION)) {
            ssaidCollectionInDfltOption = getAppUtils().getBooleanOption(
                    "google_analytics_default_allow_ad_personalization_signals");
            if (ssaidCollectionInDfltOption != null) {
                ssaidCollectionInDfltOption = !ssaidCollectionInDfltOption;
            }
        }
        long creationTime = this.creationTime;
        List<String> safelistedEvents = null;
        // The list is included only when the flag is on for this package, and it can still be
        // null.
        if (getAppUtils().isFlagEnabled(getPackageName2(), ConfigFlags.SAFELISTED_EVENTS)) {
            safelistedEvents = getSafelistedEvents();
        }
        // The arguments must keep the parameter order of the AppInfoKey constructor.
        return new AppInfoKey(packageName, gmpAppId, appVersionName, versionCode,
                installerPackage, adMobAppId, appInstallTime, appInstanceId, enabled,
                collectionEnabled, firebaseInstanceId, sessionStartTime, firstOpenTimestamp,
                adIdSupported, ssaidCollectionEnabled, personalizationDisabled,
                eventCollectionEnabled, adMobAppId2, ssaidCollectionInDfltOption, creationTime,
                safelistedEvents);
    }

    /**
     * Loads FirebaseAnalytics through the app's class loader, calls its static
     * getInstance(Context), then calls getFirebaseInstanceId on the result. It returns null when
     * the class is absent, when getInstance yields null, or when either call or the String cast
     * throws. Failures after the class loads are logged as warnings.
     */
    private final String fetchFirebaseInstanceId() {
        try {
            Class<?> firebaseAnalyticsClass =
                    getContext().getClassLoader().loadClass(
                            "com.google.firebase.analytics.FirebaseAnalytics");
            if (firebaseAnalyticsClass == null) {
                return null;
            }
            Object firebaseAnalyticsInstance;
            try {
                firebaseAnalyticsInstance = firebaseAnalyticsClass.getDeclaredMethod(
                        "getInstance", Context.class).invoke(null, getContext());
            } catch (Exception e) {
                getLogger().getSanitizedWarnLogger().log(
                        "Failed to obtain Firebase Analytics instance");
                return null;
            }
            if (firebaseAnalyticsInstance == null) {
                return null;
            }

            try {
                return (String) firebaseAnalyticsClass.getDeclaredMethod("getFirebaseInstanceId")
                        .invoke(
                                firebaseAnalyticsInstance);
            } catch (Exception ignored) {
                getLogger().getWarnLoggerWithTrace().log("Failed to retrieve Firebase Instance Id");
                return null;
            }
        } catch (ClassNotFoundException e) {
            // FirebaseAnalytics not available
            return null;
        }
    }

    /**
     * Returns the same field as getPackageName, but only this getter calls assertInitialized
     * first.
     */
    final String getPackageName2() {
        assertInitialized();
        return packageName;
    }

    final String getGmpAppId() {
        assertInitialized();
        return gmpAppId;
    }

    final String getAdMobAppId() {
        assertInitialized();
        return adMobAppId;
    }

    final String getPackageName() {
        return packageName;
    }

    final int getVersionCode() {
        assertInitialized();
        return versionCode;
    }

    final int getAdIdSupported() {
        assertInitialized();
        return adIdSupported;
    }

    /**
     * Can return null, and skips assertInitialized.
     */
    final List<String> getSafelistedEvents() {
        return safelistedEvents;
    }

    @Override
    protected final boolean isEnabledByDefault() {
        return true;
    }
}
