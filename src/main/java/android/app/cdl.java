package android.app;

import android.content.SharedPreferences;

/** Manages a single string preference (persisted locally). */
public final class cdl {

  private final ConfigManager bEZ;
  private final String bDt;
  private final String bFf;
  private boolean bEY;
  private String value;

  public cdl(ConfigManager settings, String key, String defaultValue) {
    this.bEZ = settings;
    Preconditions.synchronized_(key);
    this.bDt = key;
    bFf = defaultValue;
  }

  /**
   * Storage is read once with the supplied default; after that the cached value is returned.
   */
  public final String get() {
    if (!bEY) {
      bEY = true;
      this.value = bEZ.getPreferences().getString(bDt, bFf);
    }
    return value;
  }

  public final void set(String newValue) {
    // Returns without writing when cik.short_ holds for the new and cached values.
    if (bEY && ValueUtils.stringsEqual(newValue, value)) {
      return;
    }
    SharedPreferences.Editor editor = bEZ.getPreferences().edit();
    editor.putString(bDt, newValue);
    editor.apply();
    value = newValue;
  }
}
