/*
 * Supplies MeasurementConfig values from config flags: the static initializer creates one flag per
 * setting through a single factory over the measurement config source, giving each a key and a
 * literal value, and every getter reads its flag and unboxes the result. The flags are static, so
 * all instances share them, and creation happens once, at class initialization, before any getter
 * can run. If any create call throws, class initialization fails and the class cannot be used.
 * Getters hold no cache of their own; each call goes back to the flag.
 */
package android.app;

public final class MeasurementConfigDefaults implements MeasurementConfig
{
  /**
   * Each field pairs with exactly one getter; the names differ only for minimumDelay, read by
   * getUploadMinimumDelay.
   */
  private static final ConfigFlag<Long> adIdCacheTime;
  private static final ConfigFlag<Long> configCacheTime;
  private static final ConfigFlag<Long> configCacheTimeService;
  private static final ConfigFlag<String> configUrlAuthority;
  private static final ConfigFlag<String> configUrlScheme;
  private static final ConfigFlag<Long> debugUploadInterval;
  private static final ConfigFlag<Long> alarmManagerMinimumInterval;
  private static final ConfigFlag<Long> audienceFilterResultMaxCount;
  private static final ConfigFlag<Long> maxCurrencyTracked;
  private static final ConfigFlag<Long> maxExperimentIds;
  private static final ConfigFlag<Long> maxStoredEventsPerApp;
  private static final ConfigFlag<Long> monitoringSamplePeriodMillis;
  private static final ConfigFlag<Long> realtimeUploadInterval;
  private static final ConfigFlag<Long> refreshBlacklistedConfigInterval;
  private static final ConfigFlag<Long> serviceClientIdleDisconnectMillis;
  private static final ConfigFlag<String> logTagService;
  private static final ConfigFlag<String> logTag;
  private static final ConfigFlag<Long> backoffPeriod;
  private static final ConfigFlag<Long> initialUploadDelayTime;
  private static final ConfigFlag<Long> maxBatchSize;
  private static final ConfigFlag<Long> maxBundles;
  private static final ConfigFlag<Long> maxBundleSize;
  private static final ConfigFlag<Long> maxConversionsPerDay;
  private static final ConfigFlag<Long> maxErrorEventsPerDay;
  private static final ConfigFlag<Long> maxEventsPerBundle;
  private static final ConfigFlag<Long> maxEventsPerDay;
  private static final ConfigFlag<Long> maxPublicEventsPerDay;
  private static final ConfigFlag<Long> maxQueueTime;
  private static final ConfigFlag<Long> maxRealtimeEventsPerDay;
  private static final ConfigFlag<Long> minimumDelay;
  private static final ConfigFlag<Long> retryCount;
  private static final ConfigFlag<Long> retryTime;
  private static final ConfigFlag<Long> staleDataDeletionInterval;
  private static final ConfigFlag<String> uploadUrl;
  private static final ConfigFlag<Long> uploadInterval;
  private static final ConfigFlag<Long> windowInterval;
  
  
  /**
   * Assignment order here differs from declaration order; that does not matter because no flag
   * creation reads another field.
   */
  static
  {
    // Sharing one factory keeps every key under the same config source.
    ConfigFlagFactory factory = new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement"));
    adIdCacheTime = factory.createLong("measurement.ad_id_cache_time", 10000L);
    // 3600000 here is one twenty-fourth of the 86400000 used for the service variant below.
    configCacheTime = factory.createLong("measurement.config.cache_time", 3600000L);
    
    // The service tag below is this tag plus a suffix; they are separate flags, so overriding one
    // leaves the other as is.
    logTag = factory.createString("measurement.log_tag", "FA");
    // Authority and scheme are separate string flags; the upload URL below is a whole literal and
    // is not built from them.
    configUrlAuthority = factory.createString("measurement.config.url_authority", "app-measurement.com");
    configUrlScheme = factory.createString("measurement.config.url_scheme", "https");
    debugUploadInterval = factory.createLong("measurement.upload.debug_upload_interval", 1000L);
    
    maxCurrencyTracked = factory.createLong("measurement.lifetimevalue.max_currency_tracked", 4L);
    
    // Same literal as the per-day event cap further down (100000).
    maxStoredEventsPerApp = factory.createLong("measurement.store.max_stored_events_per_app", 100000L);
    
    maxExperimentIds = factory.createLong("measurement.experiment.max_ids", 50L);
    
    audienceFilterResultMaxCount = factory.createLong("measurement.audience.filter_result_max_count", 200L);
    
    // 60000 times 60 gives the 3600000 used by uploadInterval.
    alarmManagerMinimumInterval = factory.createLong("measurement.alarm_manager.minimum_interval", 60000L);
    
    minimumDelay = factory.createLong("measurement.upload.minimum_delay", 500L);
    
    // Per the getter's Millis name, 86400000 ms is 24 hours.
    monitoringSamplePeriodMillis = factory.createLong("measurement.monitoring.sample_period_millis", 86400000L);
    
    // Same literal as adIdCacheTime (10000).
    realtimeUploadInterval = factory.createLong("measurement.upload.realtime_upload_interval", 10000L);
    
    // 604800000 is seven times the 86400000 used by several interval flags here.
    refreshBlacklistedConfigInterval = factory.createLong("measurement.upload.refresh_blacklisted_config_interval", 604800000L);
    
    configCacheTimeService = factory.createLong("measurement.config.cache_time.service", 86400000L);
    
    // 5000 milliseconds, per the getter's name, is five seconds.
    serviceClientIdleDisconnectMillis = factory.createLong("measurement.service_client.idle_disconnect_millis", 5000L);
    
    logTagService = factory.createString("measurement.log_tag.service", "FA-SVC");
    
    // Same 86400000 as the service cache time and the monitoring sample period.
    staleDataDeletionInterval = factory.createLong("measurement.upload.stale_data_deletion_interval", 86400000L);
    
    // 43200000 is half of 86400000.
    backoffPeriod = factory.createLong("measurement.upload.backoff_period", 43200000L);
    
    initialUploadDelayTime = factory.createLong("measurement.upload.initial_upload_delay_time", 15000L);
    
    uploadInterval = factory.createLong("measurement.upload.interval", 3600000L);
    
    // 65536 is 2 to the 16th; the batch size flag below uses the same literal.
    maxBundleSize = factory.createLong("measurement.upload.max_bundle_size", 65536L);
    
    maxBundles = factory.createLong("measurement.upload.max_bundles", 100L);
    
    maxConversionsPerDay = factory.createLong("measurement.upload.max_conversions_per_day", 500L);
    
    maxErrorEventsPerDay = factory.createLong("measurement.upload.max_error_events_per_day", 1000L);
    
    maxEventsPerBundle = factory.createLong("measurement.upload.max_events_per_bundle", 1000L);
    
    maxEventsPerDay = factory.createLong("measurement.upload.max_events_per_day", 100000L);
    
    // 50000 is half of the 100000 total per-day cap just above.
    maxPublicEventsPerDay = factory.createLong("measurement.upload.max_public_events_per_day", 50000L);
    
    // 2419200000 is 28 times 86400000 and exceeds the int maximum, so the L suffix is required for
    // the literal to compile.
    maxQueueTime = factory.createLong("measurement.upload.max_queue_time", 2419200000L);
    
    // 10 is the smallest per-day cap in this block.
    maxRealtimeEventsPerDay = factory.createLong("measurement.upload.max_realtime_events_per_day", 10L);
    
    maxBatchSize = factory.createLong("measurement.upload.max_batch_size", 65536L);
    
    retryCount = factory.createLong("measurement.upload.retry_count", 6L);
    
    // 1800000 is half of the 3600000 used by the upload interval and the window interval.
    retryTime = factory.createLong("measurement.upload.retry_time", 1800000L);
    
    // A full literal string; changing configUrlScheme or configUrlAuthority does not alter it.
    uploadUrl = factory.createString("measurement.upload.url", "https://app-measurement.com/a");
    
    // Same literal as uploadInterval and configCacheTime.
    windowInterval = factory.createLong("measurement.upload.window_interval", 3600000L);
  }
  
  /**
   * Holds no instance state; every instance reads the same static flags.
   */
  public MeasurementConfigDefaults() {}
  
  @Override
  public final long getAdIdCacheTime()
  {
    // Like every long getter below, this unboxes the flag's Long on each call rather than caching
    // it.
    return adIdCacheTime.get().longValue();
  }
  
  @Override
  public final long getConfigCacheTime()
  {
    return configCacheTime.get().longValue();
  }
  
  @Override
  public final String getLogTag()
  {
    // String getters return the flag's value directly, with no unboxing.
    return logTag.get();
  }
  
  @Override
  public final String getConfigUrlAuthority()
  {
    return configUrlAuthority.get();
  }
  
  @Override
  public final String getConfigUrlScheme()
  {
    return configUrlScheme.get();
  }
  
  @Override
  public final long getDebugUploadInterval()
  {
    return debugUploadInterval.get().longValue();
  }
  
  @Override
  public final long getMaxCurrencyTracked()
  {
    return maxCurrencyTracked.get().longValue();
  }
  
  @Override
  public final long getMaxStoredEventsPerApp()
  {
    return maxStoredEventsPerApp.get().longValue();
  }
  
  @Override
  public final long getMaxExperimentIds()
  {
    return maxExperimentIds.get().longValue();
  }
  
  @Override
  public final long getAudienceFilterResultMaxCount()
  {
    return audienceFilterResultMaxCount.get().longValue();
  }
  
  @Override
  public final long getAlarmManagerMinimumInterval()
  {
    return alarmManagerMinimumInterval.get().longValue();
  }
  
  @Override
  public final long getUploadMinimumDelay()
  {
    // The only getter whose name differs from its field.
    return minimumDelay.get().longValue();
  }
  
  @Override
  public final long getMonitoringSamplePeriodMillis()
  {
    return monitoringSamplePeriodMillis.get().longValue();
  }
  
  @Override
  public final long getRealtimeUploadInterval()
  {
    return realtimeUploadInterval.get().longValue();
  }
  
  @Override
  public final long getRefreshBlacklistedConfigInterval()
  {
    return refreshBlacklistedConfigInterval.get().longValue();
  }
  
  @Override
  public final long getConfigCacheTimeService()
  {
    return configCacheTimeService.get().longValue();
  }
  
  @Override
  public final long getServiceClientIdleDisconnectMillis()
  {
    return serviceClientIdleDisconnectMillis.get().longValue();
  }
  
  @Override
  public final String getLogTagService()
  {
    return logTagService.get();
  }
  
  @Override
  public final long getStaleDataDeletionInterval()
  {
    return staleDataDeletionInterval.get().longValue();
  }
  
  @Override
  public final long getBackoffPeriod()
  {
    return backoffPeriod.get().longValue();
  }
  
  @Override
  public final long getInitialUploadDelayTime()
  {
    return initialUploadDelayTime.get().longValue();
  }
  
  @Override
  public final long getUploadInterval()
  {
    return uploadInterval.get().longValue();
  }
  
  @Override
  public final long getMaxBundleSize()
  {
    return maxBundleSize.get().longValue();
  }
  
  @Override
  public final long getMaxBundles()
  {
    return maxBundles.get().longValue();
  }
  
  @Override
  public final long getMaxConversionsPerDay()
  {
    return maxConversionsPerDay.get().longValue();
  }
  
  @Override
  public final long getMaxErrorEventsPerDay()
  {
    return maxErrorEventsPerDay.get().longValue();
  }
  
  @Override
  public final long getMaxEventsPerBundle()
  {
    return maxEventsPerBundle.get().longValue();
  }
  
  @Override
  public final long getMaxEventsPerDay()
  {
    return maxEventsPerDay.get().longValue();
  }
  
  @Override
  public final long getMaxPublicEventsPerDay()
  {
    return maxPublicEventsPerDay.get().longValue();
  }
  
  @Override
  public final long getMaxQueueTime()
  {
    // Returned as long; the default, 2419200000, would overflow an int.
    return maxQueueTime.get().longValue();
  }
  
  @Override
  public final long getMaxRealtimeEventsPerDay()
  {
    return maxRealtimeEventsPerDay.get().longValue();
  }
  
  @Override
  public final long getMaxBatchSize()
  {
    return maxBatchSize.get().longValue();
  }
  
  @Override
  public final long getRetryCount()
  {
    return retryCount.get().longValue();
  }
  
  @Override
  public final long getRetryTime()
  {
    return retryTime.get().longValue();
  }
  
  @Override
  public final String getUploadUrl()
  {
    return uploadUrl.get();
  }
  
  @Override
  public final long getWindowInterval()
  {
    return windowInterval.get().longValue();
  }
}
