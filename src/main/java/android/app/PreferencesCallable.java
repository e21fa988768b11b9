/*
 * Callable that opens the SharedPreferences file under the literal name in mode 0, which is
 * private to the app.
 */
package android.app;

import android.content.Context;

import java.util.concurrent.Callable;

final class PreferencesCallable implements Callable {

  private final Context context;

  PreferencesCallable(Context context) {
    this.context = context;
  }

  @Override
  public final Object call() throws Exception {
    return context.getSharedPreferences("google_sdk_flags", 0);
  }
}
