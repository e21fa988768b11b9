/*
 * Supplies a direct executor that runs each task on the calling thread, and a factory for a
 * single-thread background pool.
 */
package android.app;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Executor helpers for Firebase instance IDs. */
public final class IidExecutors {
  static Executor getDirectExecutor() {
    return directExecutor;
  }

  private static final Executor directExecutor = command -> command.run();

  public static Executor newFirebaseExecutor() {
    // Zero core threads with a 30 second keep-alive let the one worker exit when idle; the
    // unbounded queue holds waiting tasks.
    return new ThreadPoolExecutor(
        0,
        1,
        30,
        TimeUnit.SECONDS,
        new LinkedBlockingQueue<Runnable>(),
        command -> new Thread(command, "firebase-iid-executor"));
  }
}
