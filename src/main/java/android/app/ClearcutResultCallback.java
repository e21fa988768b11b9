/*
 * Binder callback interface through which a logging service returns results: each method carries a
 * Status, most with a payload such as an event array, a DataHolder, a RecordResult or a long time,
 * and each may throw RemoteException across the process boundary.
 */
package android.app;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public abstract interface ClearcutResultCallback extends IInterface
{


    public abstract void onArrayResult(Status status, LogEventParcelable[] events)
            throws RemoteException;

    public abstract void onDataLoaded(DataHolder dataHolder)
            throws RemoteException;

    /**
     * onLoggingError, onSessionEnded and onStatus carry a Status alone.
     */
    public abstract void onLoggingError(Status status)
            throws RemoteException;

    public abstract void onResultWithStatus(Status status, RecordResult result)
            throws RemoteException;

    public abstract void onSessionEnded(Status status)
            throws RemoteException;

    public abstract void onStatus(Status status)
            throws RemoteException;

    public abstract void onStatusWithResult(Status status, RecordResult result)
            throws RemoteException;

    public abstract void onTimeResult(Status status, long time)
            throws RemoteException;

    public abstract void onTimeWithStatus(Status status, long time)
            throws RemoteException;
}
