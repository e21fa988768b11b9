// Stand-in for the Play services tasks listener call behind Task.continueWith: runs the continuation on
// the finished task and completes the next task with its value or its exception.
package android.app;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

final class ContinueWithListenerCall<TResult, TContinuationResult> implements TaskListener<TResult> {
    private final Executor executor;
    private final ResponseHandler<TResult, TContinuationResult> continuation;
    private final TaskImpl<TContinuationResult> next;

    ContinueWithListenerCall(Executor executor, ResponseHandler<TResult, TContinuationResult> continuation,
            TaskImpl<TContinuationResult> next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (task.isCanceled()) {
                    next.trySetCanceled();
                    return;
                }
                try {
                    next.setResult(continuation.onEvent(task));
                } catch (RuntimeExecutionException e) {
                    next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                } catch (Exception e) {
                    next.setException(e);
                }
            }
        });
    }

    @Override
    public void cancel() {
        throw new UnsupportedOperationException();
    }
}
