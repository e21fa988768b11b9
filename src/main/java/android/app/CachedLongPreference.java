package android.app;

import android.content.SharedPreferences;

/** Manages persisting a single long preference (persisted locally). */
public final class CachedLongPreference {

  /** Internal setting manager. */
  private final ConfigManager settings;
  /** The unique key that identifies this setting. */
  private final String key;
  /** The default value to use if none is stored. */
  private final long defaultValue;
  /** Flag used to determine whether we've already looked up this setting in the persisted store. */
  private boolean loaded;
  /** The cached local value of this setting. */
  private long value;

  /** Setup for this setting. */
  public CachedLongPreference(ConfigManager settings, String key, long defaultValue) {
    // Only the owner and key are stored here; nothing is read from storage until the first get().
    this.settings = settings;
    Preconditions.synchronized_(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  /** Read this setting's value. */
  public final long get() {
    // Storage is read once; after that the cached value is returned, and set() keeps it current.
    if (!loaded) {
      loaded = true;
      this.value = settings.getPreferences().getLong(key, defaultValue);
    }
    return value;
  }

  /** Overrides the local value of this setting. */
  public final void set(long newValue) {
    SharedPreferences.Editor editor = settings.getPreferences().edit();
    editor.putLong(key, newValue);
    // apply() writes in the background, so the cache is updated right away.
    editor.apply();
    value = newValue;
  }
}
