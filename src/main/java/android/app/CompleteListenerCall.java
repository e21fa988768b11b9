/*
 * Pairs an OnCompleteListener with its executor for a task's listener queue. It fires for any
 * outcome and skips dispatch once cancel has cleared the listener.
 */
package android.app;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class CompleteListenerCall<TResult> implements TaskListener<TResult> {
  private final Executor mExecutor;
  @GuardedBy("mLock")
  OnCompleteListener<TResult> mListener;

  final Object mLock = new Object();

  public CompleteListenerCall(Executor executor, OnCompleteListener<TResult> listener) {
    mExecutor = executor;
    mListener = listener;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    synchronized (mLock) {
      if (mListener == null) {
        return;
      }
    }
    // Dispatch happens outside mLock. CompleteRunnable rechecks mListener under the lock, so a
    // cancel between the two still stops the call.
    mExecutor.execute(new CompleteRunnable(this, task));
  }

  @Override
  public final void cancel() {
    synchronized (mLock) {
      mListener = null;
    }
  }
}
