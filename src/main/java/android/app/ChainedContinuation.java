/*
 * Links a source task to a follow-up task. When the source completes, onComplete hands a
 * ChainedRunnable to the executor, which runs the continuation. This object is then registered on
 * the returned task, so that task's success, failure or cancellation is copied into taskSource.
 * cancel is unsupported, so this listener cannot be detached.
 */
package android.app;

import java.util.concurrent.Executor;

final class ChainedContinuation<TResult, TContinuationResult>
    implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>,
        TaskListener<TResult> {
  final Continuation2<TResult, TContinuationResult> continuation;
  private final Executor executor;
  private final TaskImpl<TContinuationResult> taskSource;

  public ChainedContinuation(Executor executor, Continuation2<TResult, TContinuationResult> continuation,
      TaskImpl<TContinuationResult> taskSource) {
    this.executor = executor;
    this.continuation = continuation;
    this.taskSource = taskSource;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    executor.execute(new ChainedRunnable(this, task));
  }

  @Override
  public final void cancel() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void onSuccess(TContinuationResult result) {
    taskSource.setResult(result);
  }

  @Override
  public final void onFailure(Exception e) {
    taskSource.setException(e);
  }

  @Override
  public final void onCanceled() {
    // trySetCanceled leaves an already complete taskSource unchanged instead of throwing.
    taskSource.trySetCanceled();
  }
}
