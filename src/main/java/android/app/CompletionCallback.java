/*
 * Single-method callback run when an asynchronous step has finished.
 */
package android.app;

public interface CompletionCallback {

  void onComplete();
}
