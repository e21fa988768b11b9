/*
 * Runs a Callable and settles the paired TaskImpl with either its return value or the Exception it
 * throws. Both setters require the task to be still incomplete.
 */
package android.app;

import java.util.concurrent.Callable;

final class CallableRunnable implements Runnable {
  private final TaskImpl task;
  private final Callable callable;

  CallableRunnable(TaskImpl task, Callable callable) {
    this.task = task;
    this.callable = callable;
  }

  @Override
  public final void run() {
    try {
      // A null Callable result becomes a null Task result.
      this.task.setResult(this.callable.call());
    } catch (Exception e) {
      this.task.setException(e);
    }
  }
}
