/*
 * Completion listener that removes its task source from the owner's pending tasks when the task
 * finishes, whether it succeeded or failed.
 */
package android.app;

final class RemoveTaskCallback implements OnCompleteListener {

  private final PendingOperations owner;
  private final TaskCompletionSource task;

  RemoveTaskCallback(PendingOperations owner, TaskCompletionSource task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void onComplete(Task completedTask) {
    owner.pendingTasks.remove(task);
  }
}
