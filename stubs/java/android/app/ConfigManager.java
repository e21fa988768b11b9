// Stand-in for Play services' measurement persisted config (zzfj: the measurement SharedPreferences); compile-only, values live in memory.
package android.app;

import android.util.Pair;

public class ConfigManager extends LifecycleComponent {
    public static final Pair<String, Long> NO_PAIR = new Pair<String, Long>("", Long.valueOf(0L));

    // The persisted values are the in-tree preference holders CachedLongPreference (long), CachedBooleanPreference (boolean) and CachedStringPreference (string); the keys are
    // named after the fields.
    public final CachedLongPreference firstOpenTimestamp = new CachedLongPreference(this, "first_open_time", 0L);
    public final CachedLongPreference installTimestamp = new CachedLongPreference(this, "app_install_time", 0L);
    public final CachedLongPreference lastBackoffTime = new CachedLongPreference(this, "backoff", 0L);
    public final CachedLongPreference lastUploadAttemptTime = new CachedLongPreference(this, "last_upload_attempt", 0L);
    public final CachedLongPreference lastUploadTime = new CachedLongPreference(this, "last_upload", 0L);
    public final CachedLongPreference uploadJitter = new CachedLongPreference(this, "upload_jitter", 0L);
    public final CachedBooleanPreference measurementEnabledFlag = new CachedBooleanPreference(this, "measurement_enabled_flag", false);
    public final CachedBooleanPreference measurementDeactivatedFlag = new CachedBooleanPreference(this, "measurement_deactivated_flag", false);
    public final CachedStringPreference appInstanceId = new CachedStringPreference(this, "app_instance_id", null);
    public final CachedStringPreference consentState = new CachedStringPreference(this, "consent_state", null);
    // The health monitor (in-tree SampledHealthMonitor): errorRecords records sampled error lines, storedPair reads a past window's sample.
    public final SampledHealthMonitor errorRecords = new SampledHealthMonitor(this, "health_monitor", new MeasurementConfigDefaults().getMonitoringSamplePeriodMillis());
    public final SampledHealthMonitor storedPair = errorRecords;
    public boolean collectionDisabled;

    private String gmpAppId;
    private String appId;
    private Boolean measurementEnabled;
    private Boolean useService;

    ConfigManager(AppMeasurementCore owner) {
        super(owner);
    }

    public android.content.SharedPreferences getPreferences() {
        return getContext().getSharedPreferences("com.google.android.gms.measurement.prefs", android.content.Context.MODE_PRIVATE);
    }

    public final void checkInitialized() {
        assertInitialized();
    }

    public void clearAppIdentity() {
        gmpAppId = null;
        appId = null;
    }

    public Pair<String, Boolean> getAdvertisingIdPair(String packageName) {
        // This always returns an empty ad id with limit-ad-tracking set, whereas the measurement
        // library asks the advertising-ID client for both values.
        return new Pair<String, Boolean>("", Boolean.TRUE);
    }

    public Pair<String, Boolean> getAppIdState(String packageName) {
        return getAdvertisingIdPair(packageName);
    }

    public String getInstallerPackageName(String packageName) {
        return null;
    }

    public Boolean getMeasurementEnabledPref() {
        return measurementEnabled;
    }

    public boolean isMeasurementPrefSet() {
        return measurementEnabled != null;
    }

    public void setMeasurementPref(boolean enabled) {
        measurementEnabled = Boolean.valueOf(enabled);
    }

    public boolean resolveEnabled(boolean defaultValue) {
        return measurementEnabled != null ? measurementEnabled.booleanValue() : defaultValue;
    }

    public String getStoredGmpAppId() {
        return gmpAppId;
    }

    public void setGmpAppId(String gmpAppId) {
        this.gmpAppId = gmpAppId;
    }

    public String getStoredAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Boolean getUseService() {
        return useService;
    }

    public void setUseService(boolean useService) {
        this.useService = Boolean.valueOf(useService);
    }

    public boolean isEventCollectionEnabled() {
        return !collectionDisabled;
    }
}
