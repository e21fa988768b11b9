/*
 * A status callback in which every override throws UnsupportedOperationException, so any call to
 * these methods fails with that exception. Eight of the overrides are final, which leaves
 * onVoidResult as the only one a subclass can replace; a subclass must override it for a void
 * result to be handled without throwing.
 */
package android.app;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

class UnsupportedStatusCallback extends AbstractStatusCallback {

    @Override
    public final void onRemoved(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onFailed(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onLongResult(Status status, long longValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDataResult(Status status, RecordResult dataResult) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDataArray(Status status, LogEventParcelable[] dataArray) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDataHolder(DataHolder dataHolder) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onLongComplete(Status status, long longValue) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onDataComplete(Status status, RecordResult dataResult) {
        throw new UnsupportedOperationException();
    }

    /**
     * Unlike the other overrides this one is not final, so it is the single hook a subclass can
     * supply.
     */
    @Override
    public void onVoidResult(Status status) {
        throw new UnsupportedOperationException();
    }
}
