// Stand-in for Play services' clearcut callbacks base (com.google.android.gms.clearcut.internal.zzi, the
// IClearcutLoggerCallbacks stub): one method per kind of answer the clearcut service gives.
package android.app;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract class AbstractStatusCallback {
    public abstract void onRemoved(Status status);

    public abstract void onFailed(Status status);

    public abstract void onLongResult(Status status, long longValue);

    public abstract void onDataResult(Status status, RecordResult dataResult);

    public abstract void onDataArray(Status status, LogEventParcelable[] dataArray);

    public abstract void onDataHolder(DataHolder dataHolder);

    public abstract void onLongComplete(Status status, long longValue);

    public abstract void onDataComplete(Status status, RecordResult dataResult);

    public abstract void onVoidResult(Status status);
}
