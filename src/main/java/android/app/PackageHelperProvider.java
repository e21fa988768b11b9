/*
 * Lazily creates one PackageHelper shared across the process through a static instance, with
 * creation under the instance lock.
 */
package android.app;

import android.content.Context;

public class PackageHelperProvider {
  private PackageHelper helper = null;

  private final synchronized PackageHelper getOrCreateHelper(Context context) {
    if (this.helper == null) {
      // Prefers the application context, falling back to the given one; the first caller's context
      // is kept and later ones are ignored.
      Context ctx = (context.getApplicationContext() != null) ? context
          .getApplicationContext() : context;

      this.helper = new PackageHelper(ctx);
    }
    return this.helper;
  }

  private static PackageHelperProvider INSTANCE = new PackageHelperProvider();

  public static PackageHelper getHelper(Context context) {
    return INSTANCE.getOrCreateHelper(context);
  }
}
