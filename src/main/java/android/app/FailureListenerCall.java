/*
 * Pairs an OnFailureListener with its executor and reacts only to tasks that completed with an
 * exception. cancel clears the listener so later completions are ignored.
 */
package android.app;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class FailureListenerCall<TResult> implements TaskListener<TResult> {
  private final Executor mExecutor;
  @GuardedBy("mLock")
  OnFailureListener mListener;

  final Object mLock = new Object();

  public FailureListenerCall(Executor executor, OnFailureListener listener) {
    mExecutor = executor;
    mListener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    // A canceled task also reports isSuccessful false, so isCanceled is checked to keep
    // cancellations away from failure listeners.
    if (!task.isSuccessful() && !task.isCanceled()) {
      synchronized (mLock) {
        if (mListener == null) {
          return;
        }
      }
      // FailureRunnable rechecks mListener under the lock, covering a cancel that arrives after
      // this check.
      mExecutor.execute(new FailureRunnable(this, task));
    }
  }

  @Override
  public final void cancel() {
    synchronized (mLock) {
      mListener = null;
    }
  }
}
