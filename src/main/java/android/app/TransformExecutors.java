/*
 * Holds one shared executor for PendingResult transforms, created once when the class loads.
 */
package android.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Executor for handling transforms for PendingResults. */
public final class TransformExecutors {
  /**
   * Zero core threads with idle threads ended after 60 seconds; with an unbounded queue, threads
   * beyond the first start only when a task is refused.
   */
  private static final ExecutorService executor = new ThreadPoolExecutor(
      0, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
      new CountingThreadFactory("GAC_Transform"));

  public static ExecutorService getExecutor() {
    return executor;
  }
}
