/*
 * Sets the running thread's priority and then runs the wrapped task on it; the priority stays set
 * after the task ends.
 */
package android.app;

final class PriorityRunnable
  implements Runnable
{
  private final Runnable delegate;
  private final int  priority;
  
  public PriorityRunnable(Runnable delegate, int priority)
  {
    this.delegate = delegate;
    this.priority = priority;
  }
  
  @Override
  public final void run()
  {
    android.os.Process.setThreadPriority(priority);
    delegate.run();
  }
}
