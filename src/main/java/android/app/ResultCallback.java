package android.app;

/**
 * Callback that is handed a result once it is ready.
 */
public interface ResultCallback<R extends Result> {


     /**Receive the result from a call
     * @param result the result parameter delivered to the function
     */
    void onResult(R result);
}
