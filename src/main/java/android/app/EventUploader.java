/*
 * Contract for sending one log event, returning a pending status result.
 */
package android.app;

import com.google.android.gms.common.api.Status;

public interface EventUploader
{
    PendingResult<Status> upload(final LogEventParcelable logEvent);
}
