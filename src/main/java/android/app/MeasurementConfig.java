/*
 * Read-only view of measurement tuning values: cache times, upload intervals and limits, retry
 * settings, log tags, and config and upload endpoints. MeasurementConfigDefaults answers each
 * getter from its own config flag, calling that flag's get() anew on every call.
 */
package android.app;

public abstract interface MeasurementConfig
{
  public abstract long getAdIdCacheTime();
  
  public abstract long getConfigCacheTime();
  
  public abstract String getLogTag();
  
  public abstract String getConfigUrlAuthority();
  
  public abstract String getConfigUrlScheme();
  
  public abstract long getDebugUploadInterval();
  
  public abstract long getMaxCurrencyTracked();
  
  public abstract long getMaxStoredEventsPerApp();
  
  public abstract long getMaxExperimentIds();
  
  public abstract long getAudienceFilterResultMaxCount();
  
  public abstract long getAlarmManagerMinimumInterval();
  
  public abstract long getUploadMinimumDelay();
  
  public abstract long getMonitoringSamplePeriodMillis();
  
  public abstract long getRealtimeUploadInterval();
  
  public abstract long getRefreshBlacklistedConfigInterval();
  
  /**
   * Separate from getConfigCacheTime; in the defaults its value is 24 times the client one.
   */
  public abstract long getConfigCacheTimeService();
  
  public abstract long getServiceClientIdleDisconnectMillis();
  
  public abstract String getLogTagService();
  
  public abstract long getStaleDataDeletionInterval();
  
  public abstract long getBackoffPeriod();
  
  public abstract long getInitialUploadDelayTime();
  
  public abstract long getUploadInterval();
  
  public abstract long getMaxBundleSize();
  
  public abstract long getMaxBundles();
  
  public abstract long getMaxConversionsPerDay();
  
  public abstract long getMaxErrorEventsPerDay();
  
  public abstract long getMaxEventsPerBundle();
  
  public abstract long getMaxEventsPerDay();
  
  public abstract long getMaxPublicEventsPerDay();
  
  /**
   * Returned as long because its default, 2419200000, is above the int maximum of 2147483647.
   */
  public abstract long getMaxQueueTime();
  
  public abstract long getMaxRealtimeEventsPerDay();
  
  public abstract long getMaxBatchSize();
  
  public abstract long getRetryCount();
  
  public abstract long getRetryTime();
  
  /**
   * One of five String getters; the rest return long.
   */
  public abstract String getUploadUrl();
  
  public abstract long getWindowInterval();
}
