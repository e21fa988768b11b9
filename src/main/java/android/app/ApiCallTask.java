/*
 * Adapts a wrapped API operation to the RemoteOperation task contract. runTask runs the operation
 * against the request's client, and deliverResult hands the operation to the completion tracker.
 * Failures are reported on the operation as a failed Status; a RuntimeException thrown while
 * running becomes a Status with code 10.
 */
package android.app;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Status;

/**
 * Runs a wrapped API call and reports failures to it.
 */
public final class ApiCallTask<A extends ApiOperations.Operation<? extends Result, Api.AnyClient>>
    extends RemoteOperation {
  private final A apiCall;

  public ApiCallTask(int callCount, A apiCall) {
    super(callCount);
    this.apiCall = apiCall;
  }

  @Override
  public final void deliverResult(PendingOperations completionTracker, boolean forceFailure) {
    completionTracker.trackResult(this.apiCall, forceFailure);
  }

  @Override
  public final void setFailedStatus(Status status) {
    this.apiCall.fail(status);
  }

  @Override
  public final void onException(RuntimeException e) {
    String simpleName = e.getClass().getSimpleName();
    String localizedMessage = e.getLocalizedMessage();
    // Capacity covers the name, ": " and the message, with String.valueOf counting a null message
    // as "null"; for example, an IllegalStateException with message "bad" gives
    // "IllegalStateException: bad".
    StringBuilder cardValue = new StringBuilder(
        2 + String.valueOf(simpleName).length() + String.valueOf(localizedMessage).length());
    cardValue.append(simpleName).append(": ").append(localizedMessage);
    Status colorStatus = new Status(10, cardValue.toString());
    this.apiCall.fail(colorStatus);
  }

  @Override
  public final void runTask(GoogleApiManager.ClientRequest<?> forApiClient) throws DeadObjectException {
    try {
      this.apiCall.run(forApiClient.getClient());
    } catch (RuntimeException e) {
      onException(e);
    }
  }
}
