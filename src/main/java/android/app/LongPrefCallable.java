/*
 * Callable that returns the stored long for flagName, or defaultValue when the key is absent.
 */
package android.app;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class LongPrefCallable implements Callable {

  private final SharedPreferences sharedPreferences;
  private final String flagName;
  private final Long defaultValue;

  LongPrefCallable(SharedPreferences sharedPreferences, String str, Long l) {
    this.sharedPreferences = sharedPreferences;
    this.flagName = str;
    this.defaultValue = l;
  }

  @Override
  public final Object call() throws Exception {
    // defaultValue is unboxed to long here, so a null default throws NullPointerException.
    return this.sharedPreferences.getLong(this.flagName, this.defaultValue);
  }
}
