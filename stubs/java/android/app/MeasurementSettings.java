// Stand-in for Play services' measurement settings (zzq: flag reads, versions, manifest options); compile-only, every read gives the library default.
package android.app;

import java.util.List;

public class MeasurementSettings extends ContextDelegate {
    private RemoteConfigManager remoteConfig;

    MeasurementSettings(AppMeasurementCore owner) {
        super(owner);
    }

    public static void prepare() {
    }

    public static String getDefaultLogTag() {
        return "FA";
    }

    public static long getUploadInterval() {
        return ExperimentFlags.UPLOAD_INTERVAL.get(null).longValue();
    }

    public static boolean isAdMobAppIdSupported() {
        return true;
    }

    public static boolean isConsentEnabled() {
        return false;
    }

    public void finishInitialization(RemoteConfigManager remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    public void checkWorkerThread() {
        assertWorkerThread();
    }

    public long getVersion() {
        return 12451L;
    }

    public long getConfigVersion() {
        return getVersion();
    }

    public long getClientVersion() {
        return getVersion();
    }

    public String getDebugApp() {
        return null;
    }

    public boolean getFlagValue(ConfigFlag<Boolean> flag) {
        return flag.get(null).booleanValue();
    }

    public boolean isFlagEnabled(ConfigFlag<Boolean> flag) {
        return flag.get(null).booleanValue();
    }

    public boolean isFlagEnabled(String appId, ConfigFlag<Boolean> flag) {
        return flag.get(null).booleanValue();
    }

    public int getIntFlag(String appId, ConfigFlag<Integer> flag) {
        return flag.get(null).intValue();
    }

    public int getIntFlagRaw(String appId) {
        return 0;
    }

    public boolean isAccountTypeCheckEnabled(String appId) {
        return false;
    }

    public Boolean getSettingsValue() {
        return getBooleanOption("firebase_analytics_collection_enabled");
    }

    public Boolean getCollectionEnabledFlag() {
        return getBooleanOption("firebase_analytics_collection_enabled");
    }

    /**
     * Always null here, as if the app's manifest set no such meta-data. Firebase Analytics reads
     * keys such as firebase_analytics_collection_enabled from the manifest meta-data, so
     * getSettingsValue and getCollectionEnabledFlag never report a value set there.
     */
    public Boolean getBooleanOption(String key) {
        return null;
    }

    public List<String> getStringListOption(String key) {
        return null;
    }

    public boolean getConfigFlag() {
        return false;
    }

    public boolean getMarkerFlag() {
        return false;
    }

    public boolean isCollectionDeactivated() {
        return false;
    }

    public boolean isDeferred() {
        return false;
    }

    public boolean isDeferredLinkEnabled() {
        return false;
    }

    public boolean isDisabledFlag() {
        return false;
    }

    public boolean isRemoteOnly() {
        return false;
    }

    public boolean isFirstOpenEngagementEnabled(String appId) {
        return false;
    }

    public boolean isFirstOpenTimeEnabled(String appId) {
        return false;
    }

    public boolean isInstallReferrerEnabled(String appId) {
        return false;
    }

    public boolean isSamplingEnabled(String appId) {
        return false;
    }

    public boolean isCurrencyValidationEnabled(String appId) {
        return false;
    }

    public boolean isEventSamplingEnabled(String appId) {
        return false;
    }

    public boolean isDayBasedSamplingEnabled(String appId) {
        return false;
    }

    public boolean isSessionEnabled(String appId) {
        return false;
    }

    public Boolean getBooleanTestFlag(String appId) {
        return Boolean.FALSE;
    }
}
