/*
 * Defines the analytics settings as static ConfigValue fields, each built from a key, a default
 * value and a flag value. ConfigValue.get returns the default, so code reads the first value after
 * the key, while the second value only builds the backing Flag. All fields are set once, in
 * declaration order, when the class loads, and the class holds no other state or methods.
 */
package android.app;

public final class AnalyticsFlags {
    private static ConfigValue<Boolean> serviceEnabled = ConfigValue.newBoolean("analytics.service_enabled", false, false);
    public static ConfigValue<Boolean> serviceClientEnabled = ConfigValue.newBoolean("analytics.service_client_enabled", true, true);
    public static ConfigValue<String> logTag = ConfigValue.newString("analytics.log_tag", "GAv4", "GAv4-SVC");
    private static ConfigValue<Long> maxTokens = ConfigValue.newLong("analytics.max_tokens", 60, 60);
    private static ConfigValue<Float> tokensPerSec = ConfigValue.newFloat("analytics.tokens_per_sec", 0.5F, 0.5F);
    /**
     * get() yields 2000, and the larger 20000 goes only to the flag.
     */
    public static ConfigValue<Integer> maxStoredHits = ConfigValue.newInteger("analytics.max_stored_hits", 2000, 20000);
    /**
     * This has the same 2000 default as maxStoredHits, so per-app and total limits match when read
     * through get().
     */
    private static ConfigValue<Integer> maxStoredHitsPerApp = ConfigValue.newInteger("analytics.max_stored_hits_per_app", 2000, 2000);
    public static ConfigValue<Integer> maxStoredPropertiesPerApp = ConfigValue.newInteger("analytics.max_stored_properties_per_app", 100, 100);
    /**
     * The flag value works out to 7200000 / 60 = 120000, the same as minLocalDispatchMillis, while
     * get() still returns 1800000.
     */
    public static ConfigValue<Long> localDispatchMillis = ConfigValue.newLong("analytics.local_dispatch_millis", 1800000, 7200000 / 60);
    /**
     * This is far shorter than localDispatchMillis: 5000 against 1800000.
     */
    public static ConfigValue<Long> initialLocalDispatchMillis = ConfigValue.newLong("analytics.initial_local_dispatch_millis", 5000, 5000);
    private static ConfigValue<Long> minLocalDispatchMillis = ConfigValue.newLong("analytics.min_local_dispatch_millis", 120000, 120000);
    /**
     * With a min of 120000 and a max of 7200000, the localDispatchMillis default of 1800000 falls
     * inside the range.
     */
    private static ConfigValue<Long> maxLocalDispatchMillis = ConfigValue.newLong("analytics.max_local_dispatch_millis", 7200000, 7200000);
    public static ConfigValue<Long> dispatchAlarmMillis = ConfigValue.newLong("analytics.dispatch_alarm_millis", 7200000, 7200000);
    /**
     * This is written as a long literal, while smaller values such as 86400000 are int literals
     * widened to long, which works because they stay under 2147483647.
     */
    public static ConfigValue<Long> maxDispatchAlarmMillis = ConfigValue.newLong("analytics.max_dispatch_alarm_millis", 32400000L, 32400000L);
    public static ConfigValue<Integer> maxHitsPerDispatch = ConfigValue.newInteger("analytics.max_hits_per_dispatch", 20, 20);
    public static ConfigValue<Integer> maxHitsPerBatch = ConfigValue.newInteger("analytics.max_hits_per_batch", 20, 20);
    /**
     * The concatenation produces the same string as the default, so both values are equal.
     */
    public static ConfigValue<String> insecureHost = ConfigValue.newString("analytics.insecure_host", "http://www.google-analytics.com", "http://www" + ".google-analytics.com");
    public static ConfigValue<String> secureHost = ConfigValue.newString("analytics.secure_host", "https://ssl.google-analytics.com", "https://ssl.google-analytics.com");
    public static ConfigValue<String> simpleEndpoint = ConfigValue.newString("analytics.simple_endpoint", "/collect", "/collect");
    public static ConfigValue<String> batchingEndpoint = ConfigValue.newString("analytics.batching_endpoint", "/batch", "/batch");
    public static ConfigValue<Integer> maxGetLength = ConfigValue.newInteger("analytics.max_get_length", 2036, 2036);
    /**
     * This is stored as the string from name() on a constant, so readers compare or convert names
     * rather than holding the constant itself.
     */
    public static ConfigValue<String> batchingStrategy = ConfigValue.newString("analytics.batching_strategy.k", BatchingStrategy.BATCH_BY_COUNT.name(), BatchingStrategy.BATCH_BY_COUNT.name());
    public static ConfigValue<String> compressionStrategy = ConfigValue.newString("analytics.compression_strategy.k", CompressionType.GZIP.name(), CompressionType.GZIP.name());
    private static ConfigValue<Integer> maxHitsPerRequest = ConfigValue.newInteger("analytics.max_hits_per_request.k", 20, 20);
    /**
     * maxHitLength, maxPostLength and maxBatchPostLength all share 8192.
     */
    public static ConfigValue<Integer> maxHitLength = ConfigValue.newInteger("analytics.max_hit_length.k", 8192, 8192);
    public static ConfigValue<Integer> maxPostLength = ConfigValue.newInteger("analytics.max_post_length.k", 8192, 8192);
    public static ConfigValue<Integer> maxBatchPostLength = ConfigValue.newInteger("analytics.max_batch_post_length", 8192, 8192);
    /**
     * Both values hold two codes in one comma-separated string, which readers must split.
     */
    public static ConfigValue<String> fallbackResponses = ConfigValue.newString("analytics.fallback_responses.k", "404,502", "404,502");
    /**
     * This is measured in seconds, unlike the millisecond fields: 3600 here is 3600000 in
     * milliseconds.
     */
    public static ConfigValue<Integer> batchRetryIntervalSeconds = ConfigValue.newInteger("analytics.batch_retry_interval.seconds.k", 3600, 3600);
    private static ConfigValue<Long> serviceMonitorInterval = ConfigValue.newLong("analytics.service_monitor_interval", 86400000, 86400000);
    public static ConfigValue<Integer> connectTimeoutMillis = ConfigValue.newInteger("analytics.http_connection.connect_timeout_millis", 60000, 60000);
    /**
     * The read timeout, 61000, is 1000 more than the connect timeout.
     */
    public static ConfigValue<Integer> readTimeoutMillis = ConfigValue.newInteger("analytics.http_connection.read_timeout_millis", 61000, 61000);
    public static ConfigValue<Long> campaignsTimeLimit = ConfigValue.newLong("analytics.campaigns.time_limit", 86400000, 86400000);
    private static ConfigValue<String> firstPartyExperimentId = ConfigValue.newString("analytics.first_party_experiment_id", "", "");
    private static ConfigValue<Integer> firstPartyExperimentVariant = ConfigValue.newInteger("analytics.first_party_experiment_variant", 0, 0);
    /**
     * Both values are false, so get() reports the receiver as not disabled.
     */
    public static ConfigValue<Boolean> disableReceiver = ConfigValue.newBoolean("analytics.test.disable_receiver", false, false);
    /**
     * Idle disconnect at 10000 is twice the 5000 connect timeout.
     */
    public static ConfigValue<Long> serviceIdleDisconnectMillis = ConfigValue.newLong("analytics.service_client.idle_disconnect_millis", 10000L, 10000L);
    public static ConfigValue<Long> serviceConnectTimeoutMillis = ConfigValue.newLong("analytics.service_client.connect_timeout_millis", 5000L, 5000L);
    private static ConfigValue<Long> secondConnectDelayMillis = ConfigValue.newLong("analytics.service_client.second_connect_delay_millis", 5000L, 5000L);
    private static ConfigValue<Long> unexpectedReconnectMillis = ConfigValue.newLong("analytics.service_client.unexpected_reconnect_millis", 60000L, 60000L);
    /**
     * This is the same 1800000 as the localDispatchMillis default.
     */
    public static ConfigValue<Long> reconnectThrottleMillis = ConfigValue.newLong("analytics.service_client.reconnect_throttle_millis", 1800000, 1800000);
    /**
     * 86400000 also appears for the monitor interval and the campaign limit.
     */
    public static ConfigValue<Long> monitoringSamplePeriodMillis = ConfigValue.newLong("analytics.monitoring.sample_period_millis", 86400000, 86400000);
    public static ConfigValue<Long> initializationWarningThreshold = ConfigValue.newLong("analytics.initialization_warning_threshold", 5000L, 5000L);
    public static ConfigValue<Boolean> gcmTaskService = ConfigValue.newBoolean("analytics.gcm_task_service", false, false);
}
