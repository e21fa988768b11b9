package android.app;

import android.content.SharedPreferences;

/** Manages a single string preference (persisted locally). */
public final class CachedStringPreference {

  private final ConfigManager settings;
  private final String key;
  private final String defaultString;
  private boolean loaded;
  private String value;

  public CachedStringPreference(ConfigManager settings, String key, String defaultValue) {
    this.settings = settings;
    Preconditions.synchronized_(key);
    this.key = key;
    defaultString = defaultValue;
  }

  /**
   * Storage is read once with the supplied default; after that the cached value is returned.
   */
  public final String get() {
    if (!loaded) {
      loaded = true;
      this.value = settings.getPreferences().getString(key, defaultString);
    }
    return value;
  }

  public final void set(String newValue) {
    // Returns without writing when cik.short_ holds for the new and cached values.
    if (loaded && ValueUtils.stringsEqual(newValue, value)) {
      return;
    }
    SharedPreferences.Editor editor = settings.getPreferences().edit();
    editor.putString(key, newValue);
    editor.apply();
    value = newValue;
  }
}
