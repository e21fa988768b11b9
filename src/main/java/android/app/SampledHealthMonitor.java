/*
 * Reservoir-samples recorded values per time window into three preference entries derived from the
 * key: window start, sample count and kept value. record opens a window if none exists, then
 * updates count and value. get reports the pair once a window has closed, then starts a fresh one.
 */
package android.app;

import android.content.SharedPreferences;
import android.util.Pair;

/** Keeps one randomly sampled value and a sample count per time window in preferences. */
public final class SampledHealthMonitor {

  /** Internal setting manager. */
  private final ConfigManager settings;

  private final long windowMillis;

  private final String startKey;
  private final String countKey;
  private final String valueKey;

  SampledHealthMonitor(ConfigManager context, String key, long windowMillis) {
    settings = context;
    Preconditions.synchronized_(key);
    Preconditions.checkArgument(windowMillis > 0);
    // A key of "x" yields "x:start", "x:count" and "x:value".
    startKey = String.valueOf(key).concat(":start");
    countKey = String.valueOf(key).concat(":count");
    valueKey = String.valueOf(key).concat(":value");
    this.windowMillis = windowMillis;
  }

  /**
   * Clears count and value and stamps the current time; a stored start of 0 is read as no window.
   */
  private final void startNewWindow() {
    settings.assertWorkerThread();
    long currentTimeMillis = settings.getTimeSource().currentTimeMillis();
    SharedPreferences.Editor editor = settings.getPreferences().edit();
    editor.remove(countKey);
    editor.remove(valueKey);
    editor.putLong(startKey, currentTimeMillis);
    editor.apply();
  }

  public final void record(String value, long count) {
    settings.assertWorkerThread();
    long windowStart = getWindowStart();
    if (windowStart == 0) {
      startNewWindow();
    }
    boolean equals = true;
    String str = value == null ? "" : value;
    long sampleCount = settings.getPreferences().getLong(countKey, 0);
    if (sampleCount <= 0) {
      SharedPreferences.Editor editor = settings.getPreferences().edit();
      editor.putString(valueKey, str);
      editor.putLong(countKey, 1);
      editor.apply();
      return;
    }
    // Replace the stored value with probability 1 / (sampleCount + 1).
    if ((settings.getPermissions().getSecureRandom().nextLong() & Long.MAX_VALUE) < Long.MAX_VALUE / (sampleCount + 1)) {
    } else {
      // Reached when the masked draw, in 0 to Long.MAX_VALUE, misses the threshold. With count 3
      // the threshold is Long.MAX_VALUE / 4, so about three draws in four keep the old value,
      // leaving each of n values kept with chance 1/n.
      equals = false;
    }
    SharedPreferences.Editor editor = settings.getPreferences().edit();
    if (equals) {
      editor.putString(valueKey, str);
    }
    // The count grows on every record, even when the old value is kept.
    editor.putLong(countKey, sampleCount + 1);
    editor.apply();
  }

  public final Pair<String, Long> get() {
    settings.assertWorkerThread();
    settings.assertWorkerThread();
    long windowStart = getWindowStart();
    if (windowStart == 0) {
      startNewWindow();
      windowStart = 0;
    } else {
      // Elapsed time since the window start; abs still counts a clock moved backwards as elapsed.
      windowStart = Math.abs(windowStart - settings.getTimeSource().currentTimeMillis());
    }
    // With windowMillis 1000: elapsed 500 returns null (window open), 1500 reports and resets, and
    // 2500 is treated as stale, reset and returns null.
    if (windowStart < windowMillis) {
      return null;
    }
    if (windowStart > (long)2 * windowMillis) {
      startNewWindow();
      return null;
    }
    String string = settings.getPreferences().getString(valueKey, null);
    windowStart = settings.getPreferences().getLong(countKey, 0);
    startNewWindow();
    if (string != null && windowStart > 0) {
      return new Pair<>(string, Long.valueOf(windowStart));
    }
    return ConfigManager.NO_PAIR;
  }

  private final long getWindowStart() {
    SharedPreferences sharedPreferences = settings.getPreferences();
    return sharedPreferences.getLong(startKey, 0);
  }
}
