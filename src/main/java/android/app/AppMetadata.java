/*
 * Keeps one app's identifiers, timestamps, flags and event names in memory, together with a single
 * dirty flag that records whether anything changed. Every setter compares the new value with the
 * stored one and ORs the result into changed, so callers can apply updates, check hasChanged,
 * persist the record and then call clearChanged. All constructors and accessors assert that they
 * run on the scheduler's worker thread, which is what serializes access to this unsynchronized
 * state. gmpAppId and adMobAppId store empty strings as null. The bundle index wraps to 0 once it
 * would pass the int maximum.
 */
package android.app;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private record keyed by a final, non-empty appId. Each member, including the
 * constructor, asserts the worker thread; setBundleIndex checks its argument before doing so.
 */
final class AppMetadata {
  private final String appId;
  /**
   * Used only to reach the scheduler for thread assertions and the logger for the bundle-index
   * overflow warning.
   */
  private final AppMeasurementCore context;

  /**
   * Set by setters when a stored value differs, and unconditionally by incrementBundleIndex. Only
   * clearChanged makes it false again, so restoring an old value afterwards does not undo a
   * recorded change.
   */
  private boolean changed;

  private String appInstanceId;

  /**
   * Never holds an empty string, because setGmpAppId converts empty input to null before storing
   * it.
   */
  private String gmpAppId;
  /**
   * Same empty-to-null rule as gmpAppId, applied in setAdMobAppId.
   */
  private String adMobAppId;
  private String appVersion;
  private String appStore;
  private long   lastLogTimestamp;
  private long   firstOpenTimestamp;
  private long   lastUploadTimestamp;
  private long   instanceCreationTimestamp;
  private long   lastAppLaunchTimestamp;
  private long   sessionEndTimestamp;
  private long   sessionStartTimestamp;
  private long   lastSessionTimestamp;
  private long   lastEventTimestamp;
  private long   appBackgroundTimestamp;
  private long   firstSessionTimestamp;
  private long   lastActivityTimestamp;
  private String installerPackage;
  private String firebaseInstanceId;
  private boolean gmpAppMeasurementEnabled;
  /**
   * setBundleIndex rejects negatives, and incrementBundleIndex restarts at 0 instead of exceeding
   * Integer.MAX_VALUE.
   */
  private long   bundleIndex;
  private long   engagementTimestamp;
  /**
   * Cleared by takePendingDeepLink, which hands out the value only once.
   */
  private String pendingDeepLink;
  private long   creationTimestamp;
  private long   installTimestamp;
  /**
   * Whether data collection is enabled.
   */
  private boolean dataCollectionEnabled;

  private long appOpenTimestamp;

  private boolean adsPersonalizationEnabled;

  /**
   * A boxed Boolean, so null is a third state distinct from false, and setConsentStatus compares
   * all three states.
   */
  private Boolean consentStatus;
  
  /**
   * Either null or a private ArrayList copy made in setEventNames.
   */
  private List<String>eventNames;

  /**
   * Both arguments are checked before assignment: a null context or an empty appId fails here.
   */
  AppMetadata(AppMeasurementCore context, String appId) {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotEmpty(appId);

    this.context = context;
    this.appId   = appId;

    // The assertion comes after the assignments because it goes through the context field;
    // building the object off the worker thread throws IllegalStateException.
    context.getScheduler().assertWorkerThread();
  }

  /**
   * Returns whether any field has changed since the last clearChanged().
   */
  public final boolean hasChanged() {
    context.getScheduler().assertWorkerThread();

    // Returns true if any setter stored a differing value since the last clearChanged, even if a
    // later call put the original value back.
    return changed;
  }

  /**
   * Resets the "changed" flag.
   */
  public final void clearChanged() {
    context.getScheduler().assertWorkerThread();

    // Callers are expected to call this after persisting. It is the only place where the flag is
    // reset.
    changed = false;
  }

  public final String getAppId() {
    context.getScheduler().assertWorkerThread();

    return appId;
  }

  public final String getAppInstanceId() {
    context.getScheduler().assertWorkerThread();

    return appInstanceId;
  }

  public final void setAppInstanceId(String appInstanceId) {
    context.getScheduler().assertWorkerThread();

    // Using |= means an equal value never clears a change recorded earlier, and a differing value
    // always sets the flag.
    changed |= !ValueUtils.stringsEqual(this.appInstanceId, appInstanceId);
    this.appInstanceId = appInstanceId;
  }

  public final String getGmpAppId() {
    context.getScheduler().assertWorkerThread();

    return gmpAppId;
  }

  public final void setGmpAppId(String gmpAppId) {
    context.getScheduler().assertWorkerThread();

    // Normalizing first makes "" and null equivalent: setting "" while the field is null records
    // no change.
    if (TextUtils.isEmpty(gmpAppId)) {
      gmpAppId = null;
    }

    // The comparison uses the normalized argument, so the flag matches what is actually stored.
    changed |= !ValueUtils.stringsEqual(this.gmpAppId, gmpAppId);
    this.gmpAppId = gmpAppId;
  }

  public final String getAdMobAppId() {
    context.getScheduler().assertWorkerThread();

    return adMobAppId;
  }

  public final void setAdMobAppId(String adMobAppId) {
    context.getScheduler().assertWorkerThread();

    // Same normalization as setGmpAppId, so an empty adMobAppId is stored and compared as null.
    if (TextUtils.isEmpty(adMobAppId)) {
      adMobAppId = null;
    }

    changed |= !ValueUtils.stringsEqual(this.adMobAppId, adMobAppId);
    this.adMobAppId = adMobAppId;
  }

  public final String getInstallerPackage() {
    context.getScheduler().assertWorkerThread();

    return installerPackage;
  }

  public final void setInstallerPackage(String installerPackage) {
    context.getScheduler().assertWorkerThread();

    changed |= !ValueUtils.stringsEqual(this.installerPackage, installerPackage);
    this.installerPackage = installerPackage;
  }

  public final String getFirebaseInstanceId() {
    context.getScheduler().assertWorkerThread();

    return firebaseInstanceId;
  }

  public final void setFirebaseInstanceId(String firebaseInstanceId) {
    context.getScheduler().assertWorkerThread();

    changed |= !ValueUtils.stringsEqual(this.firebaseInstanceId, firebaseInstanceId);
    this.firebaseInstanceId = firebaseInstanceId;
  }

  public final long getFirstOpenTimestamp() {
    context.getScheduler().assertWorkerThread();

    return firstOpenTimestamp;
  }

  public final void setFirstOpenTimestamp(long firstOpenTimestamp) {
    context.getScheduler().assertWorkerThread();

    // Plain numeric comparison; for example, going from 0 to 1000 sets changed, while setting 1000
    // again leaves it unchanged.
    this.changed       |= this.firstOpenTimestamp != firstOpenTimestamp;
    this.firstOpenTimestamp = firstOpenTimestamp;
  }

  public final long getLastLogTimestamp() {
    context.getScheduler().assertWorkerThread();

    return lastLogTimestamp;
  }

  public final void setLastLogTimestamp(long lastLogTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed       |= this.lastLogTimestamp != lastLogTimestamp;
    this.lastLogTimestamp = lastLogTimestamp;
  }

  public final String getAppVersion() {
    context.getScheduler().assertWorkerThread();

    return appVersion;
  }

  public final void setAppVersion(String appVersion) {
    context.getScheduler().assertWorkerThread();

    changed |= !ValueUtils.stringsEqual(this.appVersion, appVersion);
    this.appVersion = appVersion;
  }

  public final long getLastUploadTimestamp() {
    context.getScheduler().assertWorkerThread();

    return lastUploadTimestamp;
  }

  public final void setLastUploadTimestamp(long lastUploadTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed          |= this.lastUploadTimestamp != lastUploadTimestamp;
    this.lastUploadTimestamp = lastUploadTimestamp;
  }

  public final String getAppStore() {
    context.getScheduler().assertWorkerThread();

    return appStore;
  }

  public final void setAppStore(String appStore) {
    context.getScheduler().assertWorkerThread();

    changed |= !ValueUtils.stringsEqual(this.appStore, appStore);
    this.appStore = appStore;
  }

  public final long getLastAppLaunchTimestamp() {
    context.getScheduler().assertWorkerThread();

    return lastAppLaunchTimestamp;
  }

  public final void setLastAppLaunchTimestamp(long lastAppLaunchTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed               |= this.lastAppLaunchTimestamp != lastAppLaunchTimestamp;
    this.lastAppLaunchTimestamp = lastAppLaunchTimestamp;
  }

  public final long getLastSessionTimestamp() {
    context.getScheduler().assertWorkerThread();

    return lastSessionTimestamp;
  }

  public final void setLastSessionTimestamp(long lastSessionTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed            |= this.lastSessionTimestamp != lastSessionTimestamp;
    this.lastSessionTimestamp = lastSessionTimestamp;
  }

  public final long getLastEventTimestamp() {
    context.getScheduler().assertWorkerThread();

    return lastEventTimestamp;
  }

  public final void setLastEventTimestamp(long lastEventTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed         |= this.lastEventTimestamp != lastEventTimestamp;
    this.lastEventTimestamp = lastEventTimestamp;
  }

  public final boolean isGmpAppMeasurementEnabled() {
    context.getScheduler().assertWorkerThread();

    return gmpAppMeasurementEnabled;
  }

  public final void setGmpAppMeasurementEnabled(boolean gmpAppMeasurementEnabled) {
    context.getScheduler().assertWorkerThread();

    this.changed                    |= this.gmpAppMeasurementEnabled != gmpAppMeasurementEnabled;
    this.gmpAppMeasurementEnabled = gmpAppMeasurementEnabled;
  }

  public final void setBundleIndex(long bundleIndex) {
    // The range check runs before the thread assertion, so a negative index throws
    // IllegalArgumentException on any thread.
    Preconditions.checkArgument(bundleIndex >= 0);

    context.getScheduler().assertWorkerThread();

    // Values above Integer.MAX_VALUE are accepted here; only incrementBundleIndex applies the
    // wrap.
    this.changed      |= this.bundleIndex != bundleIndex;
    this.bundleIndex = bundleIndex;
  }

  public final long getBundleIndex() {
    context.getScheduler().assertWorkerThread();

    return bundleIndex;
  }

  public final long getLastActivityTimestamp() {
    context.getScheduler().assertWorkerThread();

    return lastActivityTimestamp;
  }

  public final void setLastActivityTimestamp(long lastActivityTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed |= this.lastActivityTimestamp != lastActivityTimestamp;
    this.lastActivityTimestamp = lastActivityTimestamp;
  }

  public final long getAppBackgroundTimestamp() {
    context.getScheduler().assertWorkerThread();

    return appBackgroundTimestamp;
  }

  public final void setAppBackgroundTimestamp(long appBackgroundTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed |= this.appBackgroundTimestamp != appBackgroundTimestamp;
    this.appBackgroundTimestamp = appBackgroundTimestamp;
  }

  public final void incrementBundleIndex() {
    context.getScheduler().assertWorkerThread();

    // The sum is computed in long, so adding 1 cannot overflow before the range test.
    long index = bundleIndex + 1;

    // For example, with bundleIndex at 2147483647 the next value is 2147483648, which exceeds
    // Integer.MAX_VALUE, so a warning naming the app is logged and the index restarts at 0.
    if (index > Integer.MAX_VALUE) {
      context.getLogger().getWarnLogger().logOneArg(
        "Bundle index overflow. appId", MeasurementLogger.toLogString(appId));
      index = 0;
    }

    // An increment always counts as a change, including a wrap back to 0.
    changed     = true;
    bundleIndex = index;
  }

  public final long getInstallTimestamp() {
    context.getScheduler().assertWorkerThread();

    return installTimestamp;
  }

  public final void setInstallTimestamp(long installTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed          |= this.installTimestamp != installTimestamp;
    this.installTimestamp = installTimestamp;
  }

  public final long getAppOpenTimestamp() {
    context.getScheduler().assertWorkerThread();

    return appOpenTimestamp;
  }

  public final void setAppOpenTimestamp(long appOpenTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed          |= this.appOpenTimestamp != appOpenTimestamp;
    this.appOpenTimestamp = appOpenTimestamp;
  }

  public final long getFirstSessionTimestamp() {
    context.getScheduler().assertWorkerThread();

    return firstSessionTimestamp;
  }

  public final void setFirstSessionTimestamp(long firstSessionTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed |= this.firstSessionTimestamp != firstSessionTimestamp;
    this.firstSessionTimestamp = firstSessionTimestamp;
  }

  public final long getSessionStartTimestamp() {
    context.getScheduler().assertWorkerThread();

    return sessionStartTimestamp;
  }

  public final void setSessionStartTimestamp(long sessionStartTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed |= this.sessionStartTimestamp != sessionStartTimestamp;
    this.sessionStartTimestamp = sessionStartTimestamp;
  }

  public final long getEngagementTimestamp() {
    context.getScheduler().assertWorkerThread();

    return engagementTimestamp;
  }

  public final void setEngagementTimestamp(long engagementTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed |= this.engagementTimestamp != engagementTimestamp;
    this.engagementTimestamp = engagementTimestamp;
  }

  public final long getSessionEndTimestamp() {
    context.getScheduler().assertWorkerThread();

    return sessionEndTimestamp;
  }

  public final void setSessionEndTimestamp(long sessionEndTimestamp) {
    context.getScheduler().assertWorkerThread();

    this.changed |= this.sessionEndTimestamp != sessionEndTimestamp;
    this.sessionEndTimestamp = sessionEndTimestamp;
  }

  public final String getPendingDeepLink() {
    context.getScheduler().assertWorkerThread();

    return pendingDeepLink;
  }

  public final String takePendingDeepLink() {
    context.getScheduler().assertWorkerThread();

    // The current value is read before clearing, so the caller receives the link and the field
    // becomes null.
    String toRet = pendingDeepLink;
    // Going through the setter marks changed only when a link was actually present; taking a null
    // link records nothing.
    setPendingDeepLink(null);

    return toRet;
  }

  public final void setPendingDeepLink(String pendingDeepLink) {
    context.getScheduler().assertWorkerThread();

    // Unlike setGmpAppId, no empty-to-null step is applied here, so "" and null count as different
    // values.
    changed |= !ValueUtils.stringsEqual(this.pendingDeepLink, pendingDeepLink);
    this.pendingDeepLink = pendingDeepLink;
  }

  public final long getCreationTimestamp() {
    context.getScheduler().assertWorkerThread();

    return creationTimestamp;
  }

  public final void setCreationTimestamp(long creationTimestamp) {
    context.getScheduler().assertWorkerThread();

    changed |= this.creationTimestamp != creationTimestamp;
    this.creationTimestamp = creationTimestamp;
  }

  public final boolean isDataCollectionEnabled() {
    context.getScheduler().assertWorkerThread();

    return dataCollectionEnabled;
  }

  public final void setDataCollectionEnabled(boolean dataCollectionEnabled) {
    context.getScheduler().assertWorkerThread();

    changed |= this.dataCollectionEnabled != dataCollectionEnabled;
    this.dataCollectionEnabled = dataCollectionEnabled;
  }

  public final boolean isAdsPersonalizationEnabled() {
    context.getScheduler().assertWorkerThread();

    return adsPersonalizationEnabled;
  }

  public final void setAdsPersonalizationEnabled(boolean adsPersonalizationEnabled) {
    context.getScheduler().assertWorkerThread();

    changed |= this.adsPersonalizationEnabled != adsPersonalizationEnabled;
    this.adsPersonalizationEnabled = adsPersonalizationEnabled;
  }

  public final Boolean getConsentStatus() {
    context.getScheduler().assertWorkerThread();

    return consentStatus;
  }
  
  public final void setConsentStatus(Boolean consentStatus) {
    context.getScheduler().assertWorkerThread();

    // booleansEqual compares the boxed values, so moving from null to false counts as a change.
    changed |= !ValueUtils.booleansEqual(this.consentStatus, consentStatus);
    this.consentStatus = consentStatus;
  }
  
  public final List<String> getEventNames() {
    context.getScheduler().assertWorkerThread();

    return eventNames;
  }

  public final void setEventNames(List<String> eventNames) {
    context.getScheduler().assertWorkerThread();

    // Copy events so that any later changes to the list do not go undetected.
    if (ValueUtils.listsEqual(this.eventNames, eventNames)) {
      // Equal lists leave both the stored list and the flag untouched.
      return;
    } else {
      // Any difference, including null versus an empty list if listsEqual treats them differently,
      // marks the record dirty.
      changed = true;
      // The argument is copied into a new ArrayList, so later edits by the caller cannot alter the
      // stored names without a change being recorded.
      this.eventNames = eventNames != null ? new ArrayList<>(eventNames) : null;
    }
  }

  // Members the upload controller reads and writes (install tag, health-monitor tag, config fetch
  // times).
  private String installTag;
  private String monitorTag;
  private long configFetchedTime;
  private long configFailedTime;

  public final String getInstallTag() {
    context.getScheduler().assertWorkerThread();
    return installTag;
  }

  public final void setInstallTag(String installTag) {
    context.getScheduler().assertWorkerThread();
    // String fields in this group follow the same compare-then-store rule, without empty-to-null
    // normalization.
    changed |= !ValueUtils.stringsEqual(this.installTag, installTag);
    this.installTag = installTag;
  }

  public final String getMonitorTag() {
    context.getScheduler().assertWorkerThread();
    return monitorTag;
  }

  public final void setMonitorTag(String monitorTag) {
    context.getScheduler().assertWorkerThread();
    changed |= !ValueUtils.stringsEqual(this.monitorTag, monitorTag);
    this.monitorTag = monitorTag;
  }

  public final long getConfigFetchedTime() {
    context.getScheduler().assertWorkerThread();
    return configFetchedTime;
  }

  public final void setConfigFetchedTime(long time) {
    context.getScheduler().assertWorkerThread();
    // Timestamps in this group are compared numerically before being stored; an equal time leaves
    // changed as it was.
    changed |= this.configFetchedTime != time;
    this.configFetchedTime = time;
  }

  public final long getConfigFailedTime() {
    context.getScheduler().assertWorkerThread();
    return configFailedTime;
  }

  public final void setConfigFailedTime(long time) {
    context.getScheduler().assertWorkerThread();
    // Same compare-then-store rule as setConfigFetchedTime; setting an equal failure time records
    // no change.
    changed |= this.configFailedTime != time;
    this.configFailedTime = time;
  }
}
