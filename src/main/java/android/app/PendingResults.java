/*
 * Wraps a non-null Status in a StatusPendingResult bound to the given client and passes the status
 * to do__4 before returning it. A null status fails the precondition check.
 */
package android.app;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResults {

    /**
     * Creates a PendingResult that has already been computed.
     */
    public static PendingResult<Status> immediatePendingResult(Status status,
                                        GoogleApiClient googleApiClient) {
        Preconditions.checkNotNull(status, "Result must not be null");
        BasePendingResult<Status> pendingResult = new StatusPendingResult(googleApiClient);
        pendingResult.do__4(status);
        return pendingResult;
    }

}
