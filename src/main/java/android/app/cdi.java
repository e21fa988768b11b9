package android.app;

import android.content.SharedPreferences;
import android.util.Pair;

/** Keeps one randomly sampled value and a sample count per time window in preferences. */
public final class cdi {

  /** Internal setting manager. */
  private final ConfigManager bEZ;

  private final long bFd;

  private final String bFa;
  private final String bFb;
  private final String bFc;

  /**
   * Three keys are derived from key; for "k" they are "k:start", "k:count" and "k:value".
   */
  cdi(ConfigManager context, String key, long windowMillis) {
    bEZ = context;
    Preconditions.synchronized_(key);
    Preconditions.checkArgument(windowMillis > 0);
    bFa = String.valueOf(key).concat(":start");
    bFb = String.valueOf(key).concat(":count");
    bFc = String.valueOf(key).concat(":value");
    this.bFd = windowMillis;
  }

  /**
   * Starts a new window: drops the stored count and value and records now as its start.
   */
  private final void Xj() {
    bEZ.assertWorkerThread();
    long currentTimeMillis = bEZ.getTimeSource().currentTimeMillis();
    SharedPreferences.Editor editor = bEZ.getPreferences().edit();
    editor.remove(bFb);
    editor.remove(bFc);
    editor.putLong(bFa, currentTimeMillis);
    editor.apply();
  }

  /**
   * A null value is stored as "". The count argument is not read here.
   */
  public final void record(String value, long count) {
    bEZ.assertWorkerThread();
    long windowStart = Xl();
    if (windowStart == 0) {
      Xj();
    }
    // After n samples, the next one replaces the stored value with probability 1/(n+1); for n = 3
    // that is 1/4.
    boolean equals = true;
    String str = value == null ? "" : value;
    long sampleCount = bEZ.getPreferences().getLong(bFb, 0);
    // The first sample in a window is always kept, and the count becomes 1.
    if (sampleCount <= 0) {
      SharedPreferences.Editor editor = bEZ.getPreferences().edit();
      editor.putString(bFc, str);
      editor.putLong(bFb, 1);
      editor.apply();
      return;
    }
    // Replace the stored value with probability 1 / (sampleCount + 1).
    if ((bEZ.getPermissions().getSecureRandom().nextLong() & Long.MAX_VALUE) < Long.MAX_VALUE / (sampleCount + 1)) {
    } else {
      equals = false;
    }
    SharedPreferences.Editor editor = bEZ.getPreferences().edit();
    if (equals) {
      editor.putString(bFc, str);
    }
    editor.putLong(bFb, sampleCount + 1);
    editor.apply();
  }

  /**
   * Returns null until one window has passed. With a 1000 ms window, 1500 ms elapsed yields the
   * result and resets; 2500 ms discards the data and restarts.
   */
  public final Pair<String, Long> get() {
    bEZ.assertWorkerThread();
    bEZ.assertWorkerThread();
    long windowStart = Xl();
    // If no window exists yet, one is started here; elapsed time stays 0, so this call returns
    // null.
    if (windowStart == 0) {
      Xj();
      windowStart = 0;
    } else {
      // abs() also counts the elapsed time when the clock has moved backwards.
      windowStart = Math.abs(windowStart - bEZ.getTimeSource().currentTimeMillis());
    }
    if (windowStart < bFd) {
      return null;
    }
    if (windowStart > (long)2 * bFd) {
      Xj();
      return null;
    }
    String string = bEZ.getPreferences().getString(bFc, null);
    windowStart = bEZ.getPreferences().getLong(bFb, 0);
    Xj();
    if (string != null && windowStart > 0) {
      return new Pair<>(string, Long.valueOf(windowStart));
    }
    return ConfigManager.NO_PAIR;
  }

  private final long Xl() {
    SharedPreferences sharedPreferences = bEZ.getPreferences();
    return sharedPreferences.getLong(bFa, 0);
  }
}
