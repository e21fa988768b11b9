/*
 * Callable that returns the stored int for flagName, or defaultValue when the key is absent.
 */
package android.app;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class IntPrefCallable implements Callable {

  private final SharedPreferences sharedPreferences;
  private final String flagName;
  private final Integer defaultValue;

  IntPrefCallable(SharedPreferences sharedPreferences, String str, Integer num) {
    this.sharedPreferences = sharedPreferences;
    this.flagName = str;
    this.defaultValue = num;
  }

  @Override
  public final Object call() throws Exception {
    // defaultValue is unboxed to int here, so a null default throws NullPointerException.
    return sharedPreferences.getInt(flagName, defaultValue);
  }
}
