// Stand-in for Play services' measurement persisted config (zzfj: the measurement SharedPreferences); compile-only, values live in memory.
package android.app;

import android.util.Pair;

public class ConfigManager extends LifecycleComponent {
    public static final Pair<String, Long> NO_PAIR = new Pair<String, Long>("", Long.valueOf(0L));

    public final LongPref firstOpenTimestamp = new LongPref();
    public final LongPref installTimestamp = new LongPref();
    public final LongPref lastBackoffTime = new LongPref();
    public final LongPref lastUploadAttemptTime = new LongPref();
    public final LongPref lastUploadTime = new LongPref();
    public final LongPref uploadJitter = new LongPref();
    public final BooleanPref measurementEnabledFlag = new BooleanPref();
    public final BooleanPref measurementDeactivatedFlag = new BooleanPref();
    public final StringPref appInstanceId = new StringPref();
    public final StringPref consentState = new StringPref();
    public final ValuePref<Pair<String, Long>> storedPair = new ValuePref<Pair<String, Long>>();
    public final ErrorRecords errorRecords = new ErrorRecords();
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

    public static final class LongPref {
        private long value;

        public long get() {
            return value;
        }

        public void set(long value) {
            this.value = value;
        }
    }

    public static final class BooleanPref {
        private boolean value;

        public boolean get() {
            return value;
        }

        public void set(boolean value) {
            this.value = value;
        }
    }

    public static final class StringPref {
        private String value;

        public String get() {
            return value;
        }

        public void set(String value) {
            this.value = value;
        }
    }

    public static final class ValuePref<T> {
        private T value;

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    // The library keeps recent error lines for its health report; here they are only counted.
    public static final class ErrorRecords {
        private long count;

        public void record(String text, long increment) {
            count += increment;
        }
    }
}
