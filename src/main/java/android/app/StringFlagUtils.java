/*
 * Reads a String flag through StringPrefCallable and CallableRunner. On any exception it logs a
 * warning under the tag FlagDataUtils and returns defaultValue.
 */
package android.app;

import android.content.SharedPreferences;
import android.util.Log;

/** Library flag accessor for String values. */
public final class StringFlagUtils extends FlagBase<String>{

  public static String getStringFlag(SharedPreferences sharedPreferences, String flagName,
      String defaultValue) {
    try {
      return CallableRunner.call(new StringPrefCallable(sharedPreferences, flagName, defaultValue));
    } catch (Exception e) {
      // String.valueOf turns a null message into "null", so only an empty message leaves the bare
      // warning text.
      String valueOf = String.valueOf(e.getMessage());
      Log.w("FlagDataUtils", (valueOf.length() != 0) ? "Flag value not available, returning default: ".concat(valueOf) : new String("Flag value not available, returning default: "));
      return defaultValue;
    }
  }
}
