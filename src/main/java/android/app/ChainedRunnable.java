/*
 * Runs a ChainedContinuation's continuation on the finished source task and routes every outcome
 * into the continuation's target task.
 */
package android.app;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;

final class ChainedRunnable implements Runnable {
  private final ChainedContinuation mContinuation;
  private final Task mTask;

  ChainedRunnable(ChainedContinuation continuation, Task task) {
    mContinuation = continuation;
    mTask = task;
  }

  @Override
  public final void run() {
    Task continuationTask;
    try {
      // getResult throws RuntimeExecutionException if the source failed and CancellationException
      // if it was canceled. In either case the continuation never runs.
      continuationTask = this.mContinuation.continuation.then(this.mTask.getResult());
    } catch (RuntimeExecutionException e) {
      // Unwraps the source failure so taskSource fails with the original Exception. A cause that
      // is not an Exception keeps the wrapper.
      if (e.getCause() instanceof Exception) {
        this.mContinuation.onFailure((Exception) e.getCause());
        return;
      }
      this.mContinuation.onFailure(e);
      return;
    } catch (CancellationException e) {
      this.mContinuation.onCanceled();
      return;
    } catch (Exception e) {
      this.mContinuation.onFailure(e);
      return;
    }
    if (continuationTask == null) {
      this.mContinuation.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }
    // The direct executor forwards the inner task's outcome on the thread that completes it.
    // Success, failure and cancellation are each covered, so taskSource always ends in one of
    // them.
    continuationTask.addOnSuccessListener(TaskExecutors.directExecutor, this.mContinuation);
    continuationTask.addOnFailureListener(TaskExecutors.directExecutor, this.mContinuation);
    continuationTask.addOnCanceledListener(TaskExecutors.directExecutor, this.mContinuation);
  }
}
