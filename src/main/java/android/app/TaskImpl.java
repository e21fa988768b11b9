package android.app;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * The implementation entity for {@link Task}.
 * Provides the complete implementation of {@link Task}.
 */
final class TaskImpl<TResult> extends Task<TResult> {
  /**
   * Lock used to synchronize mutable state within the Task. The {@code result},
   * {@code exception}, and {@code completed} fields are mutated under {@code lock}.
   */
  private final Object lock = new Object();

  /**
   * Queue of listeners that need to be invoked when the Task result and exception
   * are populated.
   */
  private final ListenerQueue<TResult> listeners = new ListenerQueue<>();

  @GuardedBy("mLock")
  private boolean completed;

  @GuardedBy("mLock")
  private TResult result;

  @GuardedBy("mLock")
  private Exception exception;

  /**
   * Volatile so isCanceled() can read it without the lock. It only becomes true together with
   * completed.
   */
  private volatile boolean canceled;

  @Override
  public final boolean isComplete() {
    synchronized (lock) {
      return this.completed;
    }
  }

  @Override
  public final boolean isCanceled() {
    return this.canceled;
  }

  @Override
  public final boolean isSuccessful() {
    synchronized (lock) {
      // A null exception alone does not mean success, because canceled tasks also have none.
      return this.completed && !this.canceled && this.exception == null;
    }
  }

  @Override
  public final TResult getResult() {
    TResult taskResult;

    synchronized (lock) {
      // This order decides which error wins. An incomplete task gives IllegalStateException, a
      // canceled one gives CancellationException, and a failed one gives
      // RuntimeExecutionException.
      checkComplete();
      checkNotCanceled();
      if (this.exception != null) {
        throw new RuntimeExecutionException(this.exception);
      }

      taskResult = this.result;
    }

    return taskResult;
  }

  @Override
  public final <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
    TResult taskResult;

    synchronized (lock) {
      checkComplete();
      checkNotCanceled();
      // isInstance is false for a null exception, so a successful task falls through. An
      // IOException with IOException.class is thrown as is; any other type is wrapped.
      if (exceptionType.isInstance(this.exception)) {
        throw exceptionType.cast(this.exception);
      }
      if (this.exception != null) {
        throw new RuntimeExecutionException(this.exception);
      }

      taskResult = this.result;
    }

    return taskResult;
  }

  @Override
  public final Exception getException() {
    synchronized (lock) {
      return this.exception;
    }
  }

  @Override
  public final Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
    return addOnSuccessListener(TaskExecutors.defaultExecutor, listener);
  }

  @Override
  public final Task<TResult> addOnSuccessListener(
      Executor executor, OnSuccessListener<? super TResult> listener) {
    // Enqueueing before the completion check means a task completed concurrently drains this
    // listener in its own flush, so none is missed.
    listeners.enqueue(new SuccessListenerCall<TResult>(executor, listener));
    flushIfComplete();
    return this;
  }

  @Override
  public final Task<TResult> addOnSuccessListener(
      Activity activity, OnSuccessListener<? super TResult> listener) {
    // The activity's stop callback holds this call weakly and cancels it on onStop, after which
    // the listener no longer runs.
    SuccessListenerCall<TResult> call =
        new SuccessListenerCall<TResult>(TaskExecutors.defaultExecutor, listener);
    listeners.enqueue(call);

    // Register the stop callback for the Activity
    ActivityStopCallback.of(activity).addCallback(call);
    flushIfComplete();

    return this;
  }

  @Override
  public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
    return addOnFailureListener(TaskExecutors.defaultExecutor, listener);
  }

  @Override
  public final Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
    listeners.enqueue(new FailureListenerCall<TResult>(executor, listener));
    flushIfComplete();
    return this;
  }

  @Override
  public final Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
    return addOnCompleteListener(TaskExecutors.defaultExecutor, listener);
  }

  @Override
  public final Task<TResult> addOnCompleteListener(
      Executor executor, OnCompleteListener<TResult> listener) {
    listeners.enqueue(new CompleteListenerCall<TResult>(executor, listener));
    flushIfComplete();
    return this;
  }

  @Override
  public final <TContinuationResult> Task<TContinuationResult> continueWith(
      Executor executor, ResponseHandler<TResult, TContinuationResult> continuation) {
    TaskImpl<TContinuationResult> task = new TaskImpl<TContinuationResult>();
    listeners.enqueue(
        new ContinueWithListenerCall<TResult, TContinuationResult>(executor, continuation, task));
    flushIfComplete();
    return task;
  }

  @Override
  public final Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
    listeners.enqueue(new CanceledListenerCall<TResult>(executor, listener));
    flushIfComplete();
    return this;
  }

  @Override
  public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
      Executor executor,
      ResponseHandler<TResult, Task<TContinuationResult>> continuation) {
    TaskImpl<TContinuationResult> task = new TaskImpl<TContinuationResult>();
    listeners.enqueue(
        new ContinueWithTaskListenerCall<TResult, TContinuationResult>(executor, continuation, task));
    flushIfComplete();
    return task;
  }

  @Override
  public final <TContinuationResult> Task<TContinuationResult> onSuccessTask(
      Executor executor, Continuation2<TResult, TContinuationResult> continuation) {
    TaskImpl<TContinuationResult> task = new TaskImpl<TContinuationResult>();
    // The new task takes the outcome of the task the continuation returns, or fails or is canceled
    // along with this task.
    listeners.enqueue(new ChainedContinuation<TResult, TContinuationResult>(executor, continuation,
        task));
    flushIfComplete();
    return task;
  }

  /**
   * Sets the result value for the {@link Task} and notifies registered listeners.
   * The task must not be complete yet.
   */
  public final void setResult(TResult result) {
    // Setting completed under the lock lets completion happen only once. Flushing after the lock
    // is released lets listeners call back into this task.
    synchronized (lock) {
      checkNotComplete();
      this.completed = true;
      this.result = result;
    }
    listeners.flush(this);
  }

  /**
   * Conditionally sets the result value for the {@link Task} and notifies
   * registered listeners if possible.
   *
   * @return {@code true} if the result value was set, {@code false} otherwise.
   */
  public final boolean trySetResult(TResult result) {
    // Returns false after any earlier completion, including cancellation.
    synchronized (lock) {
      if (this.completed) {
        return false;
      }
      this.completed = true;
      this.result = result;
    }
    listeners.flush(this);
    return true;
  }

  /**
   * Sets the error value for the {@link Task} and notifies registered listeners.
   * The task must not be complete yet.
   */
  public final void setException(Exception exception) {
    // A null exception would leave the task looking successful, so it is refused before any state
    // changes.
    Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (lock) {
      checkNotComplete();
      this.completed = true;
      this.exception = exception;
    }
    listeners.flush(this);
  }

  /**
   * Conditionally sets the error value for the {@link Task} and notifies
   * registered listeners if possible
   *
   * @return {@code true} if the error value was set, false otherwise
   */
  public final boolean trySetException(Exception exception) {
    Preconditions.checkNotNull(exception, "Exception must not be null");
    synchronized (lock) {
      if (this.completed) {
        return false;
      }
      this.completed = true;
      this.exception = exception;
    }
    listeners.flush(this);
    return true;
  }

  /**
   * Conditionally marks the {@link Task} as canceled and notifies
   * registered listeners if possible
   *
   * @return {@code true} if the task was marked as canceled, {@code false} otherwise
   */
  public final boolean trySetCanceled() {
    synchronized (lock) {
      if (this.completed) {
        return false;
      }
      this.completed = true;
      // A canceled task keeps a null result and exception, and getResult() throws
      // CancellationException.
      this.canceled = true;
    }
    listeners.flush(this);
    return true;
  }

  @GuardedBy("mLock")
  private final void checkComplete() {
    Preconditions.checkState(this.completed, "Task is not yet complete");
  }

  @GuardedBy("mLock")
  private final void checkNotComplete() {
    Preconditions.checkState(!this.completed, "Task is already complete");
  }

  @GuardedBy("mLock")
  private final void checkNotCanceled() {
    if (this.canceled) {
      throw new CancellationException("Task is already canceled.");
    }
  }

  private final void flushIfComplete() {
    synchronized (lock) {
      // Before completion there is nothing to flush; the completing call flushes everything
      // queued.
      if (!this.completed) {
        return;
      }
    }
    listeners.flush(this);
  }

  /** Cancels the registered listeners when the activity stops. */
  static class ActivityStopCallback extends LifecycleCallback {
    /**
     * Weak references keep this list from holding listeners reachable.
     */
    private final List<WeakReference<TaskListener<?>>> callbacks = new ArrayList<>();

    public static ActivityStopCallback of(Activity activity) {
      LifecycleFragment fragment = getFragment(activity);
      // One instance per fragment, found by the key the constructor registers under.
      ActivityStopCallback activityStopCallback =
          fragment.getCallbackOfType("TaskOnStopCallback", ActivityStopCallback.class);
      if (activityStopCallback == null) {
        activityStopCallback = new ActivityStopCallback(fragment);
      }
      return activityStopCallback;
    }

    private ActivityStopCallback(LifecycleFragment fragment) {
      super(fragment);
      // Registering under this key lets of() reuse this instance.
      mLifecycleFragment.addCallback("TaskOnStopCallback", this);
    }

    public final <T> void addCallback(TaskListener<T> callback) {
      synchronized (callbacks) {
        callbacks.add(new WeakReference<TaskListener<?>>(callback));
      }
    }

    @Override
    public void onStop() {
      synchronized (callbacks) {
        // Each listener is canceled once and the list is cleared, so listeners added later need a
        // new registration.
        for (WeakReference<TaskListener<?>> callbackRef : callbacks) {
          TaskListener<?> callback = callbackRef.get();
          if (callback != null) {
            callback.cancel();
          }
        }
        callbacks.clear();
      }
    }
  }
}
