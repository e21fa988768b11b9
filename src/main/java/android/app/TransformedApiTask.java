/*
 * Runs a typed API method against the request's client, and that method completes the
 * TaskCompletionSource; deliverResult passes the source to the completion tracker. Failure
 * statuses are turned into exceptions by the supplied converter, while runtime exceptions are set
 * on the source as they are. The feature list and flag come from the wrapped method.
 */
package android.app;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/** A task that wraps {@link TypedApiMethod} */
public final class TransformedApiTask<ResultT> extends FeatureApiTask {
    private final TaskCompletionSource<ResultT> taskCompletionSource;
    private final TypedApiMethod<Api.AnyClient, ResultT> apiMethod;
    private final StatusExceptionConverter exceptionConverter;

    public TransformedApiTask(int callCount,
                              TypedApiMethod<Api.AnyClient, ResultT> apiMethod, TaskCompletionSource<ResultT> source,
                              StatusExceptionConverter exceptionConverter) {
        super(callCount);
        this.taskCompletionSource = source;
        this.apiMethod = apiMethod;
        this.exceptionConverter = exceptionConverter;
    }

    @Override
    public final void deliverResult(PendingOperations completionTracker, boolean forceFailure) {
        completionTracker.trackTask(taskCompletionSource, forceFailure);
    }

    @Override
    public final void setFailedStatus(Status status) {
        taskCompletionSource.trySetException(exceptionConverter.toException(status));
    }

    @Override
    public final void onException(RuntimeException e) {
        taskCompletionSource.trySetException(e);
    }

    @Override
    public final void runTask(GoogleApiManager.ClientRequest<?> forApiClient) throws DeadObjectException {
        try {
            apiMethod.runMethod(forApiClient.getClient(), taskCompletionSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException remoteException) {
            setFailedStatus(toStatus(remoteException));
        } catch (RuntimeException runtimeException) {
            onException(runtimeException);
        }
    }

    @Override
    public final NamedVersion[] getFeatures(GoogleApiManager.ClientRequest<?> clientRequest) {
        return apiMethod.getFeatures();
    }

    @Override
    public final boolean isFeatureRequired(GoogleApiManager.ClientRequest<?> clientRequest) {
        return apiMethod.isExempt();
    }
}
