// Stand-in for Play services' com.google.android.gms.tasks.Continuation: maps a finished task to a value.
package android.app;

public interface ResponseHandler<TResult, TContinuationResult> {
    TContinuationResult onEvent(Task<TResult> task) throws Exception;
}
