package android.app;

import android.content.ServiceConnection;

/** Reports the app's package name through the install referrer reporter, logging when it is missing. */
final class cdo implements Runnable {

  private final AppMeasurementCore bFk;
  private final Logger2 bFl;

  cdo(ServiceConnection owner, AppMeasurementCore core, Logger2 logger) {
    bFk = core;
    bFl = logger;
  }

  @Override
  public final void run() {
    // Without a reporter, the call is logged and nothing is reported.
    if (bFk.getDeferredLinkHelper() == null) {
      bFl.getErrorLogger().logPlain("Install Referrer Reporter is null");
      return;
    }
    DeepLinkHelper helper = bFk.getDeferredLinkHelper();
    helper.owner.checkClientReady();
    // The package name comes from the reporter's own context.
    helper.fetchInstallReferrer(helper.owner.getContext().getPackageName());
  }
}
