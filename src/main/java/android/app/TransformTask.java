package android.app;

import com.google.android.gms.common.api.internal.BasePendingResult;

/** Task to get the transformed Result. */
final class TransformTask implements Runnable {
  /** Transformed result dispatching the result. */
  private final TransformedResultImpl owner;
  /** Result to be transformed. */
  private final Result pendingResult;

  /**
   * @param owner The TransformedResultImpl that will finish the transform.
   * @param pendingResult Original result to be transformed.
   */
  TransformTask(TransformedResultImpl owner, Result pendingResult) {
    this.owner = owner;
    this.pendingResult = pendingResult;
  }

  @Override
  public final void run() {
    try {
      // The flag is set only for the duration of the transform and cleared in finally.
      BasePendingResult.aPL.set(true);
      PendingResult transformedResult = owner.transform.transform(pendingResult);
      // What 0 and 1 lead to is up to the handler; 0 carries the new pending result, 1 the
      // exception.
      owner.handler.sendMessage(
          owner.handler.obtainMessage(0, transformedResult));
    } catch (RuntimeException runtimeException) {
      owner.handler.sendMessage(
          owner.handler.obtainMessage(1, runtimeException));
    } finally {
      // Release the result and unregister callbacks once the transform is done.
      BasePendingResult.aPL.set(false);
      // Runs on success and failure alike, so the original result is always released and callbacks
      // unregistered.
      TransformedResultImpl.releaseResult(pendingResult);
      GoogleApiClient apiClient = (GoogleApiClient) owner.apiClientRef.get();
      if (apiClient != null) {
        apiClient.unregisterCallbacks(owner);
      }
    }
  }
}
