/*
 * Lazily opens the flag SharedPreferences and caches it in a static field. The lock keeps two
 * threads calling at the same time from both creating it.
 */
package android.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Manages access to shared prefs created by the sdk.
 */
public final class FlagPreferences {

  private static SharedPreferences sharedPrefs;

  public static SharedPreferences getPreferences(Context context) throws Exception {
    synchronized (SharedPreferences.class) {
      // If the callable throws, nothing is cached and the exception reaches the caller, so the
      // next call tries again.
      if (sharedPrefs == null) {
        sharedPrefs = CallableRunner.call(  new PreferencesCallable(context));
      }
      return sharedPrefs;
    }
  }
}
