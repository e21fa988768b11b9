/*
 * Creates threads from the platform default factory. Each task is wrapped in PriorityRunnable at
 * priority 0, and each thread is named from a shared base name plus a counter kept per factory.
 */
package android.app;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class CountingThreadFactory
  implements ThreadFactory
{
  private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  
  private final String threadName;

  private final int priority;
  /**
   * Counts the threads this factory has made; getAndIncrement keeps indices distinct when several
   * threads call newThread at once.
   */
  private final AtomicInteger threadCounter = new AtomicInteger();
  
  public CountingThreadFactory(String name)
  {
    this(name, 0);
  }
  
  private CountingThreadFactory(String name, int priority)
  {
    this.threadName = Preconditions.checkNotNull(name, "Name must not be null");
    this.priority = 0;
  }
  
  @Override
  public Thread newThread(Runnable runnable)
  {
    // Names come out as name[0], name[1] and so on; the builder reserves room for the brackets and
    // the index.
    Thread thread = this.defaultFactory.newThread(new PriorityRunnable(runnable, 0));
    String name = this.threadName;
    int index = threadCounter.getAndIncrement();
    StringBuilder builder = new StringBuilder(String.valueOf(name).length() + 13);
    builder.append(name);
    builder.append("[");
    builder.append(index);
    builder.append("]");
    thread.setName(builder.toString());
    return thread;
  }
}
