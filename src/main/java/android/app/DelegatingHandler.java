/*
 * Handler subclass whose constructors pass straight to Handler: the current thread's looper, a
 * given looper, or a looper with a callback.
 */
package android.app;

import android.os.Handler;
import android.os.Looper;

/**
 * Plain subclass of Handler.
 */
public class DelegatingHandler extends Handler {
  private static volatile HandlerDelegate sharedDelegate;

  public DelegatingHandler() {
    super();
  }

  public DelegatingHandler(Looper looper) {
    super(looper);
  }

  public DelegatingHandler(Looper looper, Callback callback) {
    super(looper, callback);
  }
}
