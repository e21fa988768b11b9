/*
 * Runnable that takes the deferred link helper from the measurement core, checks that the helper's
 * owner is client-ready, and fetches the install referrer for the owner's package name; without a
 * helper it logs an error and stops.
 */
package android.app;

import android.content.ServiceConnection;

/** Reports the app's package name through the install referrer reporter, logging when it is missing. */
final class FetchInstallReferrerTask implements Runnable {

  private final AppMeasurementCore measurementCore;
  private final MeasurementLogger measurementLogger;

  FetchInstallReferrerTask(ServiceConnection owner, AppMeasurementCore core, MeasurementLogger logger) {
    measurementCore = core;
    measurementLogger = logger;
  }

  @Override
  public final void run() {
    if (measurementCore.getDeferredLinkHelper() == null) {
      measurementLogger.getErrorLogger().logPlain("Install Referrer Reporter is null");
      return;
    }
    DeepLinkHelper helper = measurementCore.getDeferredLinkHelper();
    // checkClientReady runs before getContext is read for the package name.
    helper.owner.checkClientReady();
    helper.fetchInstallReferrer(helper.owner.getContext().getPackageName());
  }
}
