package android.app;

import com.google.android.gms.common.api.Status;

/**
 * Declares separate success and failure hooks. onResult is still abstract here, so a concrete
 * subclass supplies it as well.
 */
public abstract class ResultCallbacks<R extends Result> implements ResultCallback<R> {


    /**Receive a successful result.
     * @param result the result parameter delivered to the function.
     */
    public abstract void onSuccess(R result);


    /**Receive the status of a failed call.
     * @param status the status delivered to the function.
     */
    public abstract void onFailure(Status status);
}
