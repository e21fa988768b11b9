package android.app;

import android.content.SharedPreferences;

/** Manages a single boolean preference (persisted locally). */
public final class CachedBooleanPreference {

  /** Internal setting manager. */
  private final ConfigManager settings;
  /** The unique key that identifies this setting. */
  private final String key;
  /** The default value to use if none is stored. */
  private final boolean defaultValue;
  /** Flag used to determine whether we've already looked up this setting in the persisted store. */
  private boolean loaded;
  /** The cached local value of this setting. */
  private boolean value;

  /**
   * Setup for this setting.
   *
   * @param settings the preferences owner to which this setting belongs.
   * @param key the unique key that identifies this setting.
   */
  public CachedBooleanPreference(ConfigManager settings, String key, boolean defaultValue) {
    // Only the owner and key are stored here; nothing is read from storage until the first get().
    this.settings = settings;
    Preconditions.synchronized_(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  /** Read this setting's value. */
  public final boolean get() {
    // Storage is read at most once; later calls return the cached value, which set() also keeps
    // current.
    if (!loaded) {
      loaded = true;
      this.value = settings.getPreferences().getBoolean(key, defaultValue);
    }
    return value;
  }

  /** Overrides the local value of this setting. */
  public final void set(boolean newValue) {
    SharedPreferences.Editor editor = settings.getPreferences().edit();
    editor.putBoolean(key, newValue);
    // apply() writes in the background, so the cache is updated right away rather than waiting for
    // the write.
    editor.apply();
    value = newValue;
  }
}
