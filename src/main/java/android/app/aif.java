package android.app;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Each status ends in exactly one call on aWe: W with the mapped result, or new_ with the mapped
 * error.
 */
final class aif implements PendingResult.StatusCallback {
    private final PendingResult aWd;
    private final TaskCompletionSource aWe;
    private final ApiTasks.Converter aWf;
    private final ApiTasks.StatusExceptionMapper aWg;

    aif(PendingResult pendingResult, TaskCompletionSource taskSource, ApiTasks.Converter resultMapper, ApiTasks.StatusExceptionMapper errorMapper) {
        this.aWd = pendingResult;
        this.aWe = taskSource;
        this.aWf = resultMapper;
        this.aWg = errorMapper;
    }

    @Override
    public final void onStatusReceived(Status status) {
        if (status.yb()) {
            // The wait is zero, so this path counts on the result already being ready once yb() is
            // true.
            Result res = this.aWd.await(0L, TimeUnit.MILLISECONDS);
            this.aWe.setResult(this.aWf.convert(res));
            return;
        }
        this.aWe.setException(this.aWg.toApiException(status));
    }
}
