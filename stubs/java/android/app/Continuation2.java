// Stand-in for Play services' com.google.android.gms.tasks.SuccessContinuation: maps a result to a new task.
package android.app;

public interface Continuation2<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
