package android.app;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Handle to a result that may not be ready yet. setStatusCallback and getSequenceNumber throw
 * UnsupportedOperationException unless a subclass overrides them.
 */
public abstract class PendingResult<R extends Result> {

    public void setStatusCallback(StatusCallback callback) {
        throw new UnsupportedOperationException();
    }

    /** A callback which receives a status. */
    public interface StatusCallback {
        void onStatusReceived(Status status);
    }

    public Integer getSequenceNumber() {
        throw new UnsupportedOperationException();
    }

    /**
     * Sets the {@link ResultCallback} to be called when the
     * {@link Result} is ready.
     *
     * @param callback The callback to be executed when the result is ready.
     */
    public abstract void setResultCallback(ResultCallback<? super R> callback);

    /**
     * Cancels the pending operation.
     */
    public abstract void cancel();

    /**
     * Returns true if this pending operation has been canceled.
     */
    public abstract boolean isCanceled();


    /**
     * Waits for the result.
     *
     * @param time time to wait for the result
     * @param unit unit of measurement for the time value
     * @return the result of the pending operation
     */
    public abstract R
    await(long time, TimeUnit unit);
}
