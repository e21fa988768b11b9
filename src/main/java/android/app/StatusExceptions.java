/*
 * Wraps a Status in an exception: a ResolvableApiException when status.ya() returns true,
 * otherwise a plain ApiException.
 */
package android.app;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class StatusExceptions {
    public static ApiException fromStatus(Status status) {
        if (status.ya()) {
            return new ResolvableApiException(status);
        }
        return new ApiException(status);
    }
}
