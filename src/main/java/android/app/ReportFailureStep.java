/*
 * State task posted by ServiceBindingStep when the availability check before binding fails;
 * running it passes the stored result to ClientConnecting.reportFailure, ending the connecting
 * attempt.
 */
package android.app;

import javax.annotation.concurrent.GuardedBy;

final class ReportFailureStep extends StateTask {
    private final ConnectionResult failure;
    private final ServiceBindingStep parentStep;

    ReportFailureStep(ServiceBindingStep step, ConnectionState state, ConnectionResult connResult) {
        super(state);
        this.parentStep = step;
        this.failure = connResult;
    }

    @Override
    @GuardedBy("mLock")
    public final void performAction() {
        this.parentStep.owner.reportFailure(this.failure);
    }

}
