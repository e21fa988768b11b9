/*
 * Callable that reads one boolean from SharedPreferences, giving the stored value for flagName or
 * defaultValue when the key is absent.
 */
package android.app;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class BooleanPrefCallable implements Callable {

  private final SharedPreferences sharedPreferences;
  private final String flagName;
  private final Boolean defaultValue;

  BooleanPrefCallable(SharedPreferences sharedPreferences, String str, Boolean bool) {
    this.sharedPreferences = sharedPreferences;
    this.flagName = str;
    this.defaultValue = bool;
  }

  @Override
  public final Object call() throws Exception {
    // defaultValue is unboxed here, so a null default throws NullPointerException.
    return sharedPreferences.getBoolean(this.flagName, this.defaultValue);
  }
}
