// Stand-in for Play services' measurement flag table (com.google.android.gms.measurement.internal.zzak): each flag keeps its library default; compile-only.
package android.app;

public final class ExperimentFlags {
    public static final ConfigFlag<Boolean> ADMOB_ID_FALLBACK = bool("measurement.admob_id_fallback");
    public static final ConfigFlag<Boolean> AD_PERSONALIZATION = bool("measurement.ad_personalization");
    public static final ConfigFlag<Boolean> AGGREGATE_BACKFILL = bool("measurement.aggregate_backfill");
    public static final ConfigFlag<Boolean> AUDIENCE_IDS = bool("measurement.audience_ids");
    public static final ConfigFlag<Boolean> BATCH_RAW_DATA = bool("measurement.batch_raw_data");
    public static final ConfigFlag<Boolean> CLEAR_SESSION_ENGAGEMENT = bool("measurement.clear_session_engagement");
    public static final ConfigFlag<Boolean> EVENT_SAFELIST = bool("measurement.event_safelist");
    public static final ConfigFlag<Boolean> SCREEN_VIEW_MERGE = bool("measurement.screen_view_merge");
    public static final ConfigFlag<Boolean> SERVICE_UPLOAD = bool("measurement.service_upload");
    public static final ConfigFlag<Boolean> SESSION_ENGAGEMENT = bool("measurement.session_engagement");
    public static final ConfigFlag<Boolean> SESSION_NUMBER_BACKFILL = bool("measurement.session_number_backfill");
    public static final ConfigFlag<Boolean> SESSION_NUMBER_INIT = bool("measurement.session_number_init");
    public static final ConfigFlag<Boolean> SESSION_SCOPED_ENGAGEMENT = bool("measurement.session_scoped_engagement");
    public static final ConfigFlag<Boolean> STORAGE_LOCK_REUSE = bool("measurement.storage_lock_reuse");
    public static final ConfigFlag<Boolean> appStartFlagA = bool("measurement.app_start_a");
    public static final ConfigFlag<Boolean> appStartFlagB = bool("measurement.app_start_b");
    public static final ConfigFlag<Boolean> defaultEnabledGate = bool("measurement.default_enabled_gate");
    public static final ConfigFlag<Boolean> measurementGate = bool("measurement.gate");
    public static final ConfigFlag<String> CONFIG_AUTHORITY = new ConfigFlag<String>("measurement.config.url_authority", "app-measurement.com");
    public static final ConfigFlag<String> CONFIG_SCHEME = new ConfigFlag<String>("measurement.config.url_scheme", "https");
    public static final ConfigFlag<String> UPLOAD_URL = new ConfigFlag<String>("measurement.upload.url", "https://app-measurement.com/a");
    public static final ConfigFlag<Long> BACKOFF_TIME = number("measurement.upload.backoff_period", 43200000L);
    public static final ConfigFlag<Long> CONFIG_CACHE_TIME = number("measurement.config.cache_time", 86400000L);
    public static final ConfigFlag<Long> DEBUG_UPLOAD_INTERVAL = number("measurement.upload.debug_upload_interval", 1000L);
    public static final ConfigFlag<Long> INITIAL_UPLOAD_DELAY = number("measurement.upload.initial_upload_delay_time", 15000L);
    public static final ConfigFlag<Long> REALTIME_UPLOAD_INTERVAL = number("measurement.upload.realtime_upload_interval", 10000L);
    public static final ConfigFlag<Long> UPLOAD_INTERVAL = number("measurement.upload.interval", 3600000L);
    public static final ConfigFlag<Long> UPLOAD_MIN_DELAY = number("measurement.upload.minimum_delay", 500L);
    public static final ConfigFlag<Long> UPLOAD_RETRY_TIME = number("measurement.upload.retry_time", 1800000L);
    public static final ConfigFlag<Integer> MAX_BATCH_SIZE = count("measurement.upload.max_batch_size", 65536);
    public static final ConfigFlag<Integer> MAX_BUNDLES_PER_UPLOAD = count("measurement.upload.max_bundles", 100);
    public static final ConfigFlag<Integer> MAX_BUNDLE_SIZE = count("measurement.upload.max_bundle_size", 65536);
    public static final ConfigFlag<Integer> MAX_CONVERSIONS_PER_DAY = count("measurement.upload.max_conversions_per_day", 500);
    public static final ConfigFlag<Integer> MAX_CURRENCY_TRACKED = count("measurement.upload.max_currency_tracked", 4);
    public static final ConfigFlag<Integer> MAX_ERROR_EVENTS_PER_DAY = count("measurement.upload.max_error_events_per_day", 1000);
    public static final ConfigFlag<Integer> MAX_EVENTS_PER_BUNDLE = count("measurement.upload.max_events_per_bundle", 1000);
    public static final ConfigFlag<Integer> MAX_EVENTS_PER_DAY = count("measurement.upload.max_events_per_day", 100000);
    public static final ConfigFlag<Integer> MAX_PUBLIC_EVENTS_PER_DAY = count("measurement.upload.max_public_events_per_day", 50000);
    public static final ConfigFlag<Integer> UPLOAD_RETRY_COUNT = count("measurement.upload.retry_count", 6);

    private static volatile AnalyticsConfig config;

    private ExperimentFlags() {
    }

    public static void register(AnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }

    private static ConfigFlag<Boolean> bool(String key) {
        return new ConfigFlag<Boolean>(key, Boolean.FALSE);
    }

    private static ConfigFlag<Long> number(String key, long defaultValue) {
        return new ConfigFlag<Long>(key, Long.valueOf(defaultValue));
    }

    private static ConfigFlag<Integer> count(String key, int defaultValue) {
        return new ConfigFlag<Integer>(key, Integer.valueOf(defaultValue));
    }
}
