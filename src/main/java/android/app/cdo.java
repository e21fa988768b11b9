package android.app;

/** Reports the app's package name through the install referrer reporter, logging when it is missing. */
final class cdo implements Runnable {

  private final cea bFk;
  private final ccv bFl;

  cdo(cdp owner, cea core, ccv logger) {
    bFk = core;
    bFl = logger;
  }

  @Override
  public final void run() {
    // Without a reporter, the call is logged and nothing is reported.
    if (bFk.XL() == null) {
      bFl.WK().bO("Install Referrer Reporter is null");
      return;
    }
    cdk helper = bFk.XL();
    helper.bAQ.Ri();
    // The package name comes from the reporter's own context.
    helper.bT(helper.bAQ.getContext().getPackageName());
  }
}
