/*
 * Caches each app's remote config on the worker thread: the parsed object, a property map,
 * per-event logging and upload flags, sampling rates and an ETag. ensureConfigLoaded fills every
 * cache lazily from the stored blob, and each lookup calls it first. updateConfig parses new
 * bytes, rebuilds the caches, sanitizes event, parameter and property names inside the rules,
 * stores the rules separately and writes a copy without rules back to the apps table.
 * removeParsedConfig forces the next lookup to reload from storage.
 */
package android.app;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Map;

/**
 * Serves string lookups through mapString, backed by the property map built from config.events.
 */
public final class RemoteConfigManager extends UploadComponent implements StringMapper {

  /**
   * The lowest sampling rate which can be set for any event.
   */
  private static int minSamplingRate = 2;

  /**
   * The highest sampling rate which can be set for any event.
   */
  private static int maxSamplingRate = 65535;

  /**
   * A cache of the config property values for each app.
   */
  private final Map<String, Map<String, String>> appPropertyValues = new ArrayMap<>();

  /**
   * Event name to flag.active for each app. A null inner map means the app has no stored config.
   */
  private final Map<String, Map<String, Boolean>> eventLoggingFlags = new ArrayMap<>();
  /**
   * Event name to flag.hidden, read by isEventUploadAllowed. A missing or null entry counts as not
   * allowed.
   */
  private final Map<String, Map<String, Boolean>> eventUploadFlags = new ArrayMap<>();

  /**
   * The remote config for the apps, as last updated or loaded from the DB.
   */
  private final Map<String, ClientExperiments> parsedConfigs = new ArrayMap<>();

  /**
   * Set only by updateConfig. Both a load from the database and clearETag leave it null.
   */
  private final Map<String, String> configETags = new ArrayMap<>();

  /**
   * Holds only rates inside minSamplingRate..maxSamplingRate; rejected rates are logged and left
   * out, so lookups fall back to 1.
   */
  private final Map<String, Map<String, Integer>> eventSamplingRates = new ArrayMap<>();

  RemoteConfigManager(UploadController context) {
    super(context);
  }

  @Override
  protected final boolean performInitialize() {
    // Returns false and does no setup work of its own.
    return false;
  }

  /**
   * Checks if the cached config for |appId| is set; if not, loads it.
   */
  private void ensureConfigLoaded(String appId) {
    checkInitialized();
    assertWorkerThread();

    Preconditions.checkNotEmpty(appId);

    // ArrayMap can hold null values, so after a missing blob all caches map the app to null, and
    // each later call queries the database again.
    if (parsedConfigs.get(appId) == null) {
      byte[] blob = getConfig().getRemoteConfig(appId);
      if (blob == null) {
        appPropertyValues.put(appId, null);
        eventLoggingFlags.put(appId, null);
        eventUploadFlags.put(appId, null);
        parsedConfigs.put(appId, null);
        configETags.put(appId, null);
        eventSamplingRates.put(appId, null);
        return;
      }

      // parseConfig returns an empty object rather than null when parsing fails, so the caches are
      // always built from a non-null config here.
      ClientExperiments config = parseConfig(appId, blob);

      appPropertyValues.put(appId, buildPropertyMap(config));
      buildEventMaps(appId, config);

      parsedConfigs.put(appId, config);
      // A config read back from storage carries no ETag, so getETag returns null until
      // updateConfig supplies one.
      configETags.put(appId, null);
    }
  }

  /**
   * Returns the config for the app, loading it from the database if it has not been loaded
   * previously.
   *
   * If the app has no stored config, the returned value will be null.
   */
  protected final ClientExperiments getParsedConfig(String appId) {
    checkInitialized();
    assertWorkerThread();
    Preconditions.checkNotEmpty(appId);

    ensureConfigLoaded(appId);
    return parsedConfigs.get(appId);
  }

  protected final String getETag(String appId) {
    assertWorkerThread();
    // Returns null for apps that were never updated or whose tag was cleared.
    return configETags.get(appId);
  }

  protected final void clearETag(String appId) {
    assertWorkerThread();
    configETags.put(appId, null);
  }

  final void removeParsedConfig(String appId) {
    assertWorkerThread();
    // Only the parsed entry is removed, but because ensureConfigLoaded keys on it, the next lookup
    // reloads the blob and rebuilds every derived map.
    parsedConfigs.remove(appId);
  }

  final boolean isAppDisabled(String appId) {
    assertWorkerThread();
    ClientExperiments config = getParsedConfig(appId);
    // Both a missing config and an unset enabled field give false; otherwise the stored value of
    // config.enabled is returned.
    if (config == null) { return false; }

    Boolean disabled = config.enabled;
    if (disabled == null) { return false; }

    return disabled;
  }

  @Override
  public final String mapString(String appId, String property) {
    assertWorkerThread();
    ensureConfigLoaded(appId);

    Map<String, String> properties = appPropertyValues.get(appId);
    // Returns null when the app has no stored config or the property is absent.
    return properties != null ? properties.get(property) : null;
  }

  private static Map<String, String> buildPropertyMap(ClientExperiments config) {
    Map<String, String> map = new ArrayMap<>();
    // Null entries are skipped; when a key repeats, the later entry wins.
    if (config != null && config.events != null) {
      for (ConfigProperty.Code property : config.events) {
        if (property != null) {
          map.put(property.getKey(), property.getValue());
        }
      }
    }
    return map;
  }

  /**
   * Replaces all three event maps for the app in one pass, so removed flags do not survive a
   * reload.
   */
  private void buildEventMaps(String appId, ClientExperiments config) {
    Map<String, Boolean> logEvents = new ArrayMap<>();
    Map<String, Boolean> uploadEvents = new ArrayMap<>();
    Map<String, Integer> samplingRates = new ArrayMap<>();

    if (config != null && config.flags != null) {
      for (ExperimentFlag flag : config.flags) {
        // A flag with an empty name is logged and skipped, and contributes to none of the maps.
        if (TextUtils.isEmpty(flag.name)) {
          getLogger().getWarnLogger().logPlain("EventConfig contained null event name");
          continue;
        }

        // If there is a sanitized event name, replace the provided one.
        String sanitizedName = EventNameSanitizer.sanitize(flag.name);
        if (!TextUtils.isEmpty(sanitizedName)) {
          // This overwrites flag.name in the config object itself, so the parsed config also
          // carries the sanitized name.
          flag.name = sanitizedName;
        }

        // active and hidden are stored as given, possibly null; lookups treat null as false.
        logEvents.put(flag.name, flag.active);
        uploadEvents.put(flag.name, flag.hidden);

        if (flag.priority != null) {
          // The bounds are inclusive. For example, a priority of 1 is logged and dropped, so
          // getEventSamplingRate returns 1, while 100 is stored.
          if (flag.priority < minSamplingRate || flag.priority > maxSamplingRate) {
            getLogger().getWarnLogger()
                .logTwoArgs("Invalid sampling rate. Event name, sample rate",
                    flag.name, flag.priority);
          } else {
            samplingRates.put(flag.name, flag.priority);
          }
        }
      }
    }

    eventLoggingFlags.put(appId, logEvents);
    eventUploadFlags.put(appId, uploadEvents);
    eventSamplingRates.put(appId, samplingRates);
  }

  /**
   * Updates the config for the app with |appId| if the config can be parsed from |config|.
   * This will update the property values in addition to the client config and metadata cached in
   * this class.
   * @return true if the config was updated.
   */
  protected final boolean updateConfig(String appId, byte[] config, String eTag) {
    checkInitialized();
    assertWorkerThread();
    Preconditions.checkNotEmpty(appId);

    // Caches are replaced only after a successful parse; the ETag is stored together with the new
    // config.
    ClientExperiments experiments = parseConfig(appId, config);
    if (experiments == null) {
      return false;
    }

    buildEventMaps(appId, experiments);
    parsedConfigs.put(appId, experiments);
    configETags.put(appId, eTag);
    appPropertyValues.put(appId, buildPropertyMap(experiments));

    ServiceHelper anyService = this;

    // SANITIZE THE NAMES FROM THE CONFIGS
    ConfigRule[] configs = experiments.configs;
    // The rules array must be non-null; a config without it throws here, after the caches have
    // already been replaced.
    Preconditions.checkNotNull(configs);
    for (int i = 0; i < configs.length; i++) {
      ConfigRule rule = configs[i];
      if (rule.eventFilters != null) {
        for (int j = 0; j < rule.eventFilters.length; j++) {
          // Verify and replace the config event names
          LifecycleEvents.Code.Builder event = (LifecycleEvents.Code.Builder) rule.eventFilters[j].toBuilder();
          LifecycleEvents.Code.Builder eventScrubbed = (LifecycleEvents.Code.Builder) event.clone();
          boolean changed = false;

          String eventName = event.getEventName();
          String eventNameSanitized = EventNameSanitizer.sanitize(eventName);
          // A non-null result from the sanitizer means a replacement name; null leaves the name as
          // it is.
          if (eventNameSanitized != null) {
            eventScrubbed.setEventName(eventNameSanitized);
            changed = true;
          }

          for (int k = 0; k < event.getParamCount(); k++) {
            // Verify the eventParams names
            LifecycleEvents.ParamValue param = event.getParam(k);
            String paramName = param.getName();

            String paramNameSanitized = ParamValueSanitizer.sanitize(paramName);
            if (paramNameSanitized != null) {
              // Only the parameter at index k is rebuilt, with its new name; its other fields come
              // from the original.
              eventScrubbed.setParam(k, (LifecycleEvents.ParamValue)
                  ((LifecycleEvents.ParamValue.Code) param.toBuilder()).setName(paramNameSanitized).build());
              changed = true;
            }
          }

          if (changed) {
            // The filter is rebuilt only when something was renamed, so untouched filters keep
            // their original instance.
            rule.eventFilters[j] =
                (LifecycleEvents.Code) eventScrubbed.build();
          }
        }
      }

      // Verify the property names
      if (rule.propertyFilters != null) {
        for (int j = 0; j < rule.propertyFilters.length; j++) {
          LifecycleEvents.UserPropertyDef property = rule.propertyFilters[j];
          String propertyName = property.getPropertyName();
          String propertyNameSanitized = UserPropertySanitizer.sanitize(propertyName);
          if (propertyNameSanitized != null) {
            // Property filters are replaced in place in the rules array under the same non-null
            // rule.
            rule.propertyFilters[j] =
              (LifecycleEvents.UserPropertyDef)
              ((LifecycleEvents.UserPropertyDef.Code) property.toBuilder())
                .setPropertyName(propertyNameSanitized).build();
          }
        }
      }
    }
    // The sanitized rules are saved on their own before they are stripped from the config below.
    anyService.getConfig().storeConfigRules(appId, configs);

    // Store the config without its rules to reduce the on-disk space used.
    byte[] recordToStore;
    try {
      // experiments is the same object cached in parsedConfigs, so clearing configs also removes
      // the rules from the in-memory config.
      experiments.configs = null;
      recordToStore = new byte[experiments.getSerializedSize()];
      experiments.writeTo(CodedOutput.newInstance(recordToStore, 0, recordToStore.length));
    } catch (IOException e) {
      // On a serialization error the original, unsanitized bytes are stored instead, rules
      // included.
      recordToStore = config;
      getLogger().getWarnLogger().logTwoArgs("Unable to serialize reduced-size config. " +
          "Storing full config instead. appId", MeasurementLogger.toLogString(appId), e);
    }

    // Write the config.
    MeasurementDatabase database = getConfig();
    Preconditions.checkNotEmpty(appId);

    database.assertWorkerThread();
    database.checkInitialized();

    ContentValues values = new ContentValues();
    values.put("remote_config", recordToStore);

    try {
      long numRows = database.getWritableDatabase()
          .update("apps", values, "app_id = ?", new String[] {appId});
      // Zero updated rows means no apps row exists for appId. This is logged, but the method still
      // reports success.
      if (numRows == 0L) {
        database.getLogger()
            .getErrorLogger()
            .logOneArg("Failed to update remote config (got 0). appId",
                MeasurementLogger.toLogString(appId));
      }
    } catch (SQLiteException e) {
      database.getLogger()
          .getErrorLogger()
          .logTwoArgs("Error storing remote config. appId",
              MeasurementLogger.toLogString(appId), e);
    }

    // Returns true whenever parsing succeeded, regardless of whether the database write succeeded.
    return true;
  }

  final boolean isEventLoggingEnabled(String appId, String eventName) {
    assertWorkerThread();
    this.ensureConfigLoaded(appId);

    // When a blacklist property is exactly "1" and the event belongs to that category, true is
    // returned before the per-event flags are consulted.
    if (isInternalBlacklisted(appId) && ValueUtils.isInternalEventName(eventName)) { return true; }
    if (isPublicBlacklisted(appId) && ValueUtils.isPublicEventName(eventName)) { return true; }

    Map<String, Boolean> eventConfigs = eventLoggingFlags.get(appId);
    if (eventConfigs == null) { return false; }

    Boolean active = eventConfigs.get(eventName);

    // An unknown event or a null active flag gives false.
    return (active != null) && active;
  }

  final boolean isEventUploadAllowed(String appId, String eventName) {
    assertWorkerThread();
    ensureConfigLoaded(appId);

    // ecommerce_purchase is always allowed, regardless of the config.
    if ("ecommerce_purchase".equals(eventName)) {
      return true;
    }

    Map<String, Boolean> eventConfigs = eventUploadFlags.get(appId);
    if (eventConfigs == null) { return false; }

    Boolean hidden = eventConfigs.get(eventName);
    // An event is allowed only when its hidden flag is explicitly true.
    return (hidden != null) && hidden;
  }

  final int getEventSamplingRate(String appId, String eventName) {
    // Default sampling rate is 1.
    assertWorkerThread();

    ensureConfigLoaded(appId);

    Map<String, Integer> eventSampling = eventSamplingRates.get(appId);
    if (eventSampling == null) {
      return 1;
    }

    Integer samplingRate = eventSampling.get(eventName);
    // Events without a valid configured rate get 1; a stored rate always lies between 2 and 65535.
    return samplingRate == null ? 1 : samplingRate;
  }

  final long getTimeZoneOffsetMinutes(String appId) {
    // For example, "-300" parses to -300; a missing, empty or unparseable value gives 0, and only
    // the unparseable case is logged.
    String property = this.mapString(appId, "measurement.account.time_zone_offset_minutes");
    if (!TextUtils.isEmpty(property)) {
      try {
        return Long.parseLong(property);
      } catch (NumberFormatException exception) {
        getLogger().getWarnLogger()
          .logTwoArgs("Unable to parse timezone offset. appId",
            MeasurementLogger.toLogString(appId), exception);
      }
    }
    return 0L;
  }

  private ClientExperiments parseConfig(String appId, byte[] config) {
    // A null blob yields an empty config instead of null.
    if (config == null) { return new ClientExperiments(); }

    CodedInput input = CodedInput.newInstance(config, 0, config.length);
    ClientExperiments experiments = new ClientExperiments();

    try {
      experiments.mergeFrom(input);

      getLogger().getVerboseLogger()
          .logTwoArgs("Parsed config. version, gmp_app_id",
              experiments.timestamp, experiments.clientId);

    } catch (IOException e) {
        getLogger().getWarnLogger().logTwoArgs("Unable to merge remote config. appId",
            MeasurementLogger.toLogString(appId), e);
        // After a failed merge, any fields already read are discarded by returning a fresh, empty
        // object.
        experiments   = new ClientExperiments();
    }

    return experiments;
  }

  final boolean isInternalBlacklisted(String appId) {
    // Only the exact string "1" enables this; any other value, or none, leaves internal events
    // unblocked.
    return "1".equals(this.mapString(appId, "measurement.upload.blacklist_internal"));
  }

  final boolean isPublicBlacklisted(String appId) {
    // Same exact-"1" rule as isInternalBlacklisted, applied to public event names.
    return "1".equals(this.mapString(appId, "measurement.upload.blacklist_public"));
  }
}
