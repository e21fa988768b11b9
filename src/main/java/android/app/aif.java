package android.app;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Each status ends in exactly one call on aWe: W with the mapped result, or new_ with the mapped
 * error.
 */
final class aif implements acd.Code {
    private final acd aWd;
    private final cng aWe;
    private final ahm.Code aWf;
    private final ahm.V aWg;

    aif(acd pendingResult, cng taskSource, ahm.Code resultMapper, ahm.V errorMapper) {
        this.aWd = pendingResult;
        this.aWe = taskSource;
        this.aWf = resultMapper;
        this.aWg = errorMapper;
    }

    @Override
    public final void do__2(Status status) {
        if (status.yb()) {
            // The wait is zero, so this path counts on the result already being ready once yb() is
            // true.
            ach res = this.aWd.if__2(0L, TimeUnit.MILLISECONDS);
            this.aWe.W(this.aWf.case_(res));
            return;
        }
        this.aWe.new_(this.aWg.this_(status));
    }
}
