package android.app;

import android.content.SharedPreferences;
import android.util.Log;

/** Library flag accessor for Long values. */
public final class LongFlagUtils extends FlagBase<Long> {

  /**
   * Gets a long value from shared prefs.
   *
   * <p>Returns the supplied default value if the value cannot be read.
   */
  public static Long getLongFlag(SharedPreferences sharedPreferences, String flagName,
      Long defaultValue) {
    try {
      return CallableRunner.call(  new  LongPrefCallable(sharedPreferences, flagName, defaultValue));
    } catch (Exception e) {
      String valueOf = String.valueOf(e.getMessage());
      Log.w("FlagDataUtils", (valueOf.length() != 0) ? "Flag value not available, returning default: ".concat(valueOf) : new String("Flag value not available, returning default: "));
      return defaultValue;
    }
  }
}
