// Stand-in for Play services' default status-to-exception mapper (com.google.android.gms.common.internal.zai):
// a failed Status becomes a ResolvableApiException when it has a resolution, else an ApiException.
package android.app;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

final class DefaultStatusExceptionMapper implements ApiTasks.StatusExceptionMapper {
    @Override
    public ApiException toApiException(Status status) {
        return StatusExceptions.fromStatus(status);
    }
}
