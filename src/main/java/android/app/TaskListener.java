package android.app;

/**
 * A wrapper that encapsulates a {@link Task} listener (of any type) together with the executor to
 * use for calling it.
 */
interface TaskListener<TResult> {
  /** Notifies the listener of the completion of a {@link Task}. */
  public void onComplete(Task<TResult> task);

  /**
   * Cancels the operation of the {@link TaskListener}. Use this method to disable a listener prior
   * to performing its action.
   */
  public void cancel();
}
