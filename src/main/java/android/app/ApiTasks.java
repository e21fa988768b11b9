/*
 * Adapts a PendingResult into a Task. toTask registers a status callback on the pending result and
 * returns the task of a fresh TaskCompletionSource, giving the callback the converter and the
 * shared StatusExceptionMapper.
 */
package android.app;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class ApiTasks {

    private static final StatusExceptionMapper statusMapper = new DefaultStatusExceptionMapper();

    public static <R extends Result, T> Task<T> toTask(PendingResult<R> pendingResult, Converter<R, T> converter) {
        final StatusExceptionMapper toApiException = statusMapper;
        final TaskCompletionSource<T> tcs = new TaskCompletionSource<T>();
        // The callback is the only holder of the completion source, so the returned task settles
        // only through it.
        pendingResult.setStatusCallback(new PendingResultTaskCallback(pendingResult, tcs, converter, toApiException));
        return tcs.getTask();
    }

    /**
     * Delegates to toTask with a ResultHolderConverter built around the supplied holder.
     */
    public static <R extends Result, T extends ResultHolder<R>> Task<T> toTaskWithResult(
            PendingResult<R> pendingResult, T resultHolder) {
        return toTask(pendingResult, new ResultHolderConverter(resultHolder));
    }

    public interface Converter<R extends Result, T> {
        T convert(R result);
    }

    public interface StatusExceptionMapper {
        ApiException toApiException(Status status);
    }
}
