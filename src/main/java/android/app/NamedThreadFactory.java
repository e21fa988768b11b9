/*
 * Creates threads from the platform default factory, wrapping each task to run at priority 0 and
 * giving every thread the same fixed name.
 */
package android.app;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory
  implements ThreadFactory
{
  private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  private final String name;
  private final int priority;
  
  public NamedThreadFactory(String name)
  {
    this(name, 0);
  }
  
  private NamedThreadFactory(String name, int priority)
  {
    this.name = Preconditions.checkNotNull(name, "Name must not be null");
    this.priority = 0;
  }
  
  @Override
  public Thread newThread(Runnable runnable)
  {
    Thread thread = this.defaultFactory.newThread(new PriorityRunnable(runnable, 0));
    // No counter is appended, so all threads from one factory share a name.
    thread.setName(this.name);
    return thread;
  }
}
