/*
 * Callable that returns the stored String for key, or defaultValue when absent. No unboxing takes
 * place, so a null default is returned as null.
 */
package android.app;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

final class StringPrefCallable implements Callable {

  private final SharedPreferences sharedPrefs;
  private final String key;
  private final String defaultValue;

  StringPrefCallable(SharedPreferences sharedPrefs, String str, String str2) {
    this.sharedPrefs = sharedPrefs;
    this.key = str;
    this.defaultValue = str2;
  }

  @Override
  public final Object call() throws Exception {
    return this.sharedPrefs.getString(this.key, this.defaultValue);
  }
}
