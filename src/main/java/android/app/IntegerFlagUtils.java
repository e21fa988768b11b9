/*
 * Reads an int flag through IntPrefCallable and CallableRunner. On any exception it logs a warning
 * under the tag FlagDataUtils and returns defaultValue instead.
 */
package android.app;

import android.content.SharedPreferences;
import android.util.Log;

/** Library flag accessor for Int values. */
public final class IntegerFlagUtils extends FlagBase<Integer> {

  public static Integer getIntFlag(SharedPreferences sharedPreferences, String flagName,
                                   Integer defaultValue) {
    try {
      return CallableRunner.call(  new  IntPrefCallable(sharedPreferences, flagName, defaultValue));
    } catch (Exception e) {
      // String.valueOf turns a null message into the text "null", so the length check only drops
      // an empty message.
      String valueOf = String.valueOf(e.getMessage());
      Log.w("FlagDataUtils", (valueOf.length() != 0) ? "Flag value not available, returning default: ".concat(valueOf) : new String("Flag value not available, returning default: "));
      return defaultValue;
    }
  }
}
