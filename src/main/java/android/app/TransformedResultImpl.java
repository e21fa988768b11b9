package android.app;

import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

import javax.annotation.concurrent.GuardedBy;

/**
 * Result of applying a {@link ResultTransform}. Successes and failures are passed on to the next
 * result or to the caller's callbacks.
 *
 * @param <R> The expected type of the result after it has been transformed.
 */
public final class TransformedResultImpl<R extends Result> extends ResultBase<R> implements
    ResultCallback<R> {
  /** Lock for modifying the transform to this result. */
  Object syncToken;

  /** The transform callback used to create and propagate the new result. */
  ResultTransform<? super R, ? extends Result> transform;

  /** The TransformedResultImpl that is created from a transform. */
  TransformedResultImpl<? extends Result> nextResult;

  /**
   * The callbacks the caller used to handle the result. It is not safe to use this without
   *  synchronizing on {@code syncToken} first.
   */
  private volatile ResultCallbacks<? super R> callback;

  /** The pending result being transformed. */
  private PendingResult<R> previousResult;

  /** Indicates that the current result has been failed. */
  private Status failureStatus;

  /** Receives the outcome of a transform run on another thread. */
  TransformHandler handler;

  /** API client used to get the attached callbacks that need to be used. */
  WeakReference<GoogleApiClient> apiClientRef;

  /** Whether this result has been registered with the client. */
  private boolean clientBound;

  /**
   * Success either runs the transform or reaches the callback; a failure is propagated and the
   * result released, since nothing else uses it.
   */
  @Override
  public final void onResult(R result) {
    synchronized (syncToken) {
      if (result.getStatus().isSuccess()) {
        if (transform != null) {
          // The transform runs later on the shared executor thread; its outcome returns through
          // the handler.
          TransformExecutors.getExecutor().submit(new TransformTask(this, result));
        } else if (hasCallback()) {
          callback.onSuccess(result);
        }
      } else {
        // Propagate the failure and release the result.
        propagateFailure(result.getStatus());
        releaseResult(result);
      }
    }
  }

  public final void setPreviousResult(PendingResult<?> previousResult) {
    synchronized (syncToken) {
      // The cast is unchecked; callers must pass a result of type R.
      this.previousResult = (PendingResult<R>) previousResult;
      resolveIfReady();
    }
  }

  /** Attempts to register callbacks if not already set. */
  @GuardedBy("mSyncToken")
  private final void resolveIfReady() {
    if (transform == null && callback == null) {
      // Nothing to resolve until a transform or callbacks are set.
      return;
    }

    GoogleApiClient apiClient = apiClientRef.get();
    // Registers with the client at most once, and only while a transform exists and the client is
    // still reachable.
    if (!clientBound && transform != null && apiClient != null) {
      apiClient.registerCallbacks(this);
      clientBound = true;
    }

    // A stored failure wins: it is dispatched and the previous result is never subscribed.
    if (failureStatus != null) {
      dispatchFailure(failureStatus);
      return;
    }

    // Register the callback
    if (previousResult != null) {
      // Subscribing makes onResult run when the previous result completes.
      previousResult.setResultCallback(this);
    }
  }

  /**
   * Stores a failure status and dispatches it.
   */
  final void propagateFailure(Status failureStatus) {
    synchronized (syncToken) {
      // Stored so that a transform or callback set later still gets it through resolveIfReady.
      this.failureStatus = failureStatus;
      dispatchFailure(this.failureStatus);
    }
  }

  /**
   * Handles dispatching failure statuses to the callbacks.
   */
  private final void dispatchFailure(Status status) {
    // Java monitors are re-entrant, so entering from propagateFailure, which already holds
    // syncToken, does not block.
    synchronized (syncToken) {
      if (transform != null) {
        // Let the transform map the failure and pass it on to the dependent result.
        Status transformResult = transform.onFailure(status);
        // A transform returning null from onFailure throws here instead of passing null on.
        Preconditions.checkNotNull(transformResult, "onFailure must not return null");
        // nextResult must be set whenever transform is set.
        nextResult.propagateFailure(transformResult);
      } else if (hasCallback()) {
        callback.onFailure(status);
      }
    }
  }

  final void clearCallback() {
    // Written without the lock; the field is volatile so other threads see the null.
    callback = null;
  }

  @GuardedBy("mSyncToken")
  private final boolean hasCallback() {
    // Callbacks are used only while the client is still reachable; once it is collected, outcomes
    // are dropped.
    GoogleApiClient apiClient = apiClientRef.get();
    return (callback != null && apiClient != null);
  }

  /** Releases a result that is no longer used. */
  static void releaseResult(Result result) {
    if (result instanceof Releasable) {
      // A failing release is logged and swallowed so dispatch goes on.
      try {
        ((Releasable) result).release();
      } catch (RuntimeException ex) {
        String valueOf = String.valueOf(result);
        Log.w("TransformedResultImpl",
            new StringBuilder(18 + String.valueOf(valueOf).length()).append("Unable to release ").append(
                valueOf).toString(), ex);
      }
    }
  }

}
