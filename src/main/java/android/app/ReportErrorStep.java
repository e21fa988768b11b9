/*
 * State task posted by ServiceBindingStep for a client whose availability check fails; it reports
 * code 16 through that client's binding listener, so step one's countdown still gets its callback.
 */
package android.app;

import javax.annotation.concurrent.GuardedBy;

final class ReportErrorStep extends StateTask {
    private final ServiceClient.ConnectionProgressListener callback;

    ReportErrorStep(ServiceBindingStep step, ConnectionState state, ServiceClient.ConnectionProgressListener errorCallback) {
        super(state);
        this.callback = errorCallback;
    }

    @Override
    @GuardedBy("mLock")
    public final void performAction() {
        this.callback.onConnectionResult(new ConnectionResult(16, null));
    }

}
