package android.app;

import com.google.android.gms.common.api.Status;

/**
 * Chains pending results: transform supplies the next PendingResult for a result, and onFailure
 * may remap a failure status.
 */
public abstract class ResultTransform<R extends Result, S extends Result> {

    /**
     * Supplies the downstream PendingResult for a result.
     *
     * @param paramR the upstream result
     * @return The PendingResult that should be stacked on this one
     */
    public abstract PendingResult<S> transform(R paramR);

    /**
     * Maps a failure status; returns it unchanged by default.
     *
     * @param status the failure status
     * @return the status to use
     */
    public Status onFailure(Status status) {
        // By default a failure status passes through unchanged.
        return status;
    }
}
