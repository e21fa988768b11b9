/*
 * Pairs an OnSuccessListener with its executor and dispatches only for successful tasks. cancel
 * clears the listener so later completions are ignored.
 */
package android.app;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class SuccessListenerCall<TResult> implements TaskListener<TResult> {
  private final Executor mExecutor;
  @GuardedBy("mLock")
  OnSuccessListener<? super TResult> mListener;

  final Object mLock = new Object();

  public SuccessListenerCall(Executor executor, OnSuccessListener<? super TResult> listener) {
    mExecutor = executor;
    mListener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    if (task.isSuccessful()) {
      synchronized (mLock) {
        if (mListener == null) {
          return;
        }
      }
      // Posted outside mLock. SuccessRunnable checks mListener again under the lock before calling
      // it.
      mExecutor.execute(new SuccessRunnable(this, task));
    }
  }

  @Override
  public final void cancel() {
    synchronized (mLock) {
      mListener = null;
    }
  }
}
