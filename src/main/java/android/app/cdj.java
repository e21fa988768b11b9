package android.app;

import android.content.SharedPreferences;

/** Manages persisting a single long preference (persisted locally). */
public final class cdj {

  /** Internal setting manager. */
  private final ConfigManager bEZ;
  /** The unique key that identifies this setting. */
  private final String bDt;
  /** The default value to use if none is stored. */
  private final long bFe;
  /** Flag used to determine whether we've already looked up this setting in the persisted store. */
  private boolean bEY;
  /** The cached local value of this setting. */
  private long value;

  /** Setup for this setting. */
  public cdj(ConfigManager settings, String key, long defaultValue) {
    // Only the owner and key are stored here; nothing is read from storage until the first get().
    this.bEZ = settings;
    Preconditions.synchronized_(key);
    this.bDt = key;
    this.bFe = defaultValue;
  }

  /** Read this setting's value. */
  public final long get() {
    // Storage is read once; after that the cached value is returned, and set() keeps it current.
    if (!bEY) {
      bEY = true;
      this.value = bEZ.getPreferences().getLong(bDt, bFe);
    }
    return value;
  }

  /** Overrides the local value of this setting. */
  public final void set(long newValue) {
    SharedPreferences.Editor editor = bEZ.getPreferences().edit();
    editor.putLong(bDt, newValue);
    // apply() writes in the background, so the cache is updated right away.
    editor.apply();
    value = newValue;
  }
}
