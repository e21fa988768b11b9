/*
 * Base for tasks whose outcome goes to a TaskCompletionSource: subclasses implement doExecute, and
 * runTask maps its failures onto the source. A failure status is wrapped in an ApiException, while
 * a runtime exception is set on the source as it is.
 */
package android.app;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Task whose outcome is reported through a task completion source.
 */
abstract class SimpleApiTask<T> extends FeatureApiTask {
    protected final TaskCompletionSource<T> taskCompletionSource;

    public SimpleApiTask(int callCount, TaskCompletionSource<T> taskCompletionSource) {
        super(callCount);
        this.taskCompletionSource = taskCompletionSource;
    }

    /**
     * Empty here, so these tasks reach no completion tracker unless a subclass overrides this
     * method.
     */
    @Override
    public void deliverResult(PendingOperations completionTracker, boolean forceFailure) {
    }

    @Override
    public void setFailedStatus(Status status) {
        taskCompletionSource.trySetException(new ApiException(status));
    }

    @Override
    public void onException(RuntimeException exception) {
        taskCompletionSource.trySetException(exception);
    }

    @Override
    public final void runTask(GoogleApiManager.ClientRequest<?> forApiClient) throws DeadObjectException {
        try {
            doExecute(forApiClient);
        } catch (DeadObjectException e) {
            setFailedStatus(toStatus(e));
            throw e;
        } catch (RemoteException remoteException) {
            setFailedStatus(toStatus(remoteException));
        } catch (RuntimeException runtimeException) {
            onException(runtimeException);
        }
    }

    /**
     * Performs the execution of the task.
     * @param clientRequest Client requesting the execution.
     */
    protected abstract void doExecute(GoogleApiManager.ClientRequest<?> clientRequest) throws RemoteException;
}
