/*
 * Turns a pending result's status callback into the outcome of a task. When a status arrives,
 * onStatusReceived either reads the result, maps it through the converter and sets it on the task
 * source, or maps the status to an exception and sets that instead.
 */
package android.app;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Each status ends in exactly one call on taskSource: W with the mapped result, or new_ with the mapped
 * error.
 */
final class PendingResultTaskCallback implements PendingResult.StatusCallback {
    private final PendingResult pendingResult;
    private final TaskCompletionSource taskSource;
    private final ApiTasks.Converter resultConverter;
    private final ApiTasks.StatusExceptionMapper exceptionMapper;

    PendingResultTaskCallback(PendingResult pendingResult, TaskCompletionSource taskSource, ApiTasks.Converter resultMapper, ApiTasks.StatusExceptionMapper errorMapper) {
        this.pendingResult = pendingResult;
        this.taskSource = taskSource;
        this.resultConverter = resultMapper;
        this.exceptionMapper = errorMapper;
    }

    @Override
    public final void onStatusReceived(Status status) {
        if (status.yb()) {
            // This branch runs from the status callback itself, so the result is read with a zero
            // timeout rather than by waiting.
            Result res = this.pendingResult.await(0L, TimeUnit.MILLISECONDS);
            this.taskSource.setResult(this.resultConverter.convert(res));
            return;
        }
        this.taskSource.setException(this.exceptionMapper.toApiException(status));
    }
}
