package android.app;

import android.content.SharedPreferences;
import android.util.Log;

/** Library flag accessor for Boolean values. */
public final class BooleanFlagUtils extends FlagBase<Boolean>  {

  /**
   * Gets a boolean value from shared prefs.
   *
   * <p>Returns the supplied default value if the value cannot be read.
   */
  public static Boolean getBooleanFlag(SharedPreferences sharedPreferences, String flagName,
      Boolean defaultValue) {
    try {
      return CallableRunner.call(new BooleanPrefCallable(sharedPreferences, flagName, defaultValue));
    } catch (Exception e) {
      // String.valueOf turns a null message into "null", so the logged text is never empty.
      String valueOf = String.valueOf(e.getMessage());
      Log.w("FlagDataUtils", (valueOf.length() != 0) ? "Flag value not available, returning default: ".concat(valueOf) : new String("Flag value not available, returning default: "));
      return defaultValue;
    }
  }
}
