// Stand-in for the Play services tasks listener call behind Task.continueWithTask: runs the continuation
// and hands the outcome of the task it returns on to the next task.
package android.app;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

final class ContinueWithTaskListenerCall<TResult, TContinuationResult> implements TaskListener<TResult>,
        OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener {
    private final Executor executor;
    private final ResponseHandler<TResult, Task<TContinuationResult>> continuation;
    private final TaskImpl<TContinuationResult> next;

    ContinueWithTaskListenerCall(Executor executor,
            ResponseHandler<TResult, Task<TContinuationResult>> continuation, TaskImpl<TContinuationResult> next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Task<TContinuationResult> result;
                try {
                    result = continuation.onEvent(task);
                } catch (RuntimeExecutionException e) {
                    next.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                    return;
                } catch (Exception e) {
                    next.setException(e);
                    return;
                }
                if (result == null) {
                    onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                result.addOnSuccessListener(TaskExecutors.directExecutor, ContinueWithTaskListenerCall.this);
                result.addOnFailureListener(TaskExecutors.directExecutor, ContinueWithTaskListenerCall.this);
                result.addOnCanceledListener(TaskExecutors.directExecutor, ContinueWithTaskListenerCall.this);
            }
        });
    }

    @Override
    public void onSuccess(TContinuationResult result) {
        next.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        next.setException(e);
    }

    @Override
    public void onCanceled() {
        next.trySetCanceled();
    }

    @Override
    public void cancel() {
        throw new UnsupportedOperationException();
    }
}
