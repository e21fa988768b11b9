/*
 * Adapts a void-result callback: each Status passed to onVoidResult goes straight to the
 * StatusReceiver's deliverStatus.
 */
package android.app;

import com.google.android.gms.common.api.Status;

final class StatusCallback extends UnsupportedStatusCallback
{
    private final StatusReceiver callback;

    StatusCallback(StatusReceiver receiver)
    {
        this.callback = receiver;
    }

    @Override
    public final void onVoidResult(Status status)
    {
        this.callback.deliverStatus(status);
    }
}
