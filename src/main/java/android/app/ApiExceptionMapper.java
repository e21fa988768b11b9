/*
 * Converts a Status into an Exception by delegating to StatusExceptions.fromStatus.
 */
package android.app;

import com.google.android.gms.common.api.Status;

public class ApiExceptionMapper implements StatusExceptionConverter {
    @Override
    public Exception toException(Status status) {
        return StatusExceptions.fromStatus(status);
    }
}
