/*
 * Decides whether the app runs as an instant app and memoizes the answer per application context
 * in static fields under the class lock.
 */
package android.app;

import android.content.Context;

public class InstantAppUtils {
  public static synchronized boolean isInstantApp2(Context context) {
    Context appContext = context.getApplicationContext();
    // The cached answer is reused only for the very same application context object; any other
    // context triggers a fresh check.
    if ((cachedContext != null) && (cachedResult != null)
        && (cachedContext == appContext)) {
      return cachedResult.booleanValue();
    }
    cachedResult = null;
    if (BuildVersionUtils.isAtLeastOreo()) {
      cachedResult = Boolean.valueOf(appContext.getPackageManager()
          .isInstantApp());
    } else {
      // Before Oreo, finding the instant-apps runtime class on the class loader is taken as the
      // signal.
      try {
        context.getClassLoader().loadClass(
            "com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedResult = Boolean.valueOf(true);
      } catch (ClassNotFoundException e) {
        cachedResult = Boolean.valueOf(false);
      }
    }
    cachedContext = appContext;
    return cachedResult.booleanValue();
  }

  private static Context cachedContext;

  private static Boolean cachedResult;
}
