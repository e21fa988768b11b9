/*
 * Base for an operation carried out against a remote client, with abstract hooks for running,
 * failing, delivering results and handling exceptions; its integer type is stored as given.
 */
package android.app;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.android.gms.common.api.Status;

public abstract class RemoteOperation {
    private final int type;

    public RemoteOperation(int type) {
        this.type = type;
    }

    /**
     * Wraps a remote exception as a Status with code 8 and the exception's message. The message
     * gets a "TransactionTooLargeException: " prefix when that feature check passes and the
     * exception is of that type.
     */
    static Status toStatus(RemoteException remoteException) {
        StringBuilder stringBuilder = new StringBuilder();
        if (BuildVersionUtils.isFeatureAvailableB() && (remoteException instanceof TransactionTooLargeException)) {
            stringBuilder.append("TransactionTooLargeException: ");
        }
        stringBuilder.append(remoteException.getLocalizedMessage());
        return new Status(8, stringBuilder.toString());
    }

    public abstract void deliverResult(PendingOperations pendingCallback, boolean cancel);

    public abstract void onException(RuntimeException e);

    public abstract void runTask(GoogleApiManager.ClientRequest<?> task) throws DeadObjectException;

    public abstract void setFailedStatus(Status status);
}
