package android.app;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs measurement work on two lazily started threads, a worker fed from a priority queue and a
 * network thread fed in FIFO order.
 */
public final class MeasurementTaskExecutor extends LifecycleComponentBase {

  /**
   * Lock for thread management.
   */
  final Object threadLock = new Object();

  final Semaphore concurrencySemaphore = new Semaphore(2);

  private final PriorityBlockingQueue<PrioritizedTask<?>> workerQueue = new PriorityBlockingQueue<>();
  private final BlockingQueue<PrioritizedTask<?>>          networkQueue = new LinkedBlockingQueue<>();

  /**
   * Background thread to dispatch worker tasks.
   */
  SchedulerThread workerThread;

  /**
   * Background thread to dispatch network tasks.
   */
  SchedulerThread networkThread;

  volatile boolean closing;

  static final AtomicLong taskIdCounter =
    new AtomicLong(Long.MIN_VALUE);

  private final Thread.UncaughtExceptionHandler workerExceptionHandler =
      new NamedExceptionHandler(this, "Thread death: Uncaught exception on worker thread");
  private final Thread.UncaughtExceptionHandler networkExceptionHandler =
      new NamedExceptionHandler(this, "Thread death: Uncaught exception on network thread");

  MeasurementTaskExecutor(AppMeasurementCore owner) {
    super(owner);
  }

  @Override
  protected final boolean isCheckEnabled() {
    return false;
  }

  @Override
  public final void assertWorkerThread() {
    // Before the first worker task is enqueued workerThread is null, so this throws on every
    // thread.
    if (Thread.currentThread() != workerThread) {
      throw new IllegalStateException("Call expected from worker thread");
    }
  }

  @Override
  public final void assertNetworkThread() {
    if (Thread.currentThread() != networkThread) {
      throw new IllegalStateException("Call expected from network thread");
    }
  }

  public final boolean isOnWorkerThread() {
    return Thread.currentThread() == workerThread;
  }

  /**
   * Submits a callable to the worker queue and returns a future.
   *
   * @param callable callable.
   * @return future.
   */
  public final <V> Future<V> submitCallable(Callable<V> callable)
    throws IllegalStateException {
    checkInitialized();

    Preconditions.checkNotNull(callable);
    PrioritizedTask<V> task =
      new PrioritizedTask<>(this, callable, false, "Task exception on worker thread");

    // On the worker thread the callable runs inline, ahead of anything already queued; the warning
    // records that queued tasks were overtaken.
    if (Thread.currentThread() == workerThread) {
      if (!workerQueue.isEmpty()) {
        getLogger().getWarnLogger()
          .logPlain("Callable skipped the worker queue.");
      }
      task.run();
    } else {
      enqueueWorkerTask(task);
    }
    return task;
  }

  public final <V> Future<V> submitCallableNoSkip(Callable<V> callable)
      throws IllegalStateException {
    checkInitialized();

    Preconditions.checkNotNull(callable);
    PrioritizedTask<V> task = new PrioritizedTask<>(
        this, callable, true, "Task exception on worker thread");
    // Also runs inline on the worker thread, but without the skipped-queue warning.
    if (Thread.currentThread() == workerThread) {
      task.run();
    } else {
      enqueueWorkerTask(task);
    }
    return task;
  }

  /**
   * Runs task on the worker thread.
   *
   * @param runnable runnable.
   */
  public final void submitRunnable(Runnable runnable) throws IllegalStateException {
    checkInitialized();

    Preconditions.checkNotNull(runnable);
    enqueueWorkerTask(new PrioritizedTask<>(this, runnable, false, "Task exception on worker thread"));
  }

  /**
   * Runs the runnable on the worker thread and waits up to ms milliseconds for a value to be
   * inserted to {@link AtomicReference}.
   *
   * @param ref value for synchronous retrieval.
   * @param name name of the awaited value, used in log messages.
   */
  final <T> T runAndAwait(AtomicReference<T> ref, long ms, String name, Runnable runnable) {
    // The monitor is held while submitting, so the runnable, which must set ref and call notify on
    // ref, cannot notify before wait() has released the monitor.
    synchronized (ref) {
      getScheduler().submitRunnable(runnable);
      try {
        ref.wait(ms);
      } catch (InterruptedException e) {
        PriorityLogger logger = getLogger().getWarnLogger();
        String      str    = String.valueOf(name);
        logger.logPlain(
          (str.length() != 0) ? "Interrupted waiting for ".concat(str) : new String("Interrupted waiting for "));
        // An interrupt yields null, the same result as a timeout, so callers cannot tell the two
        // apart.
        return null;
      }
    }

    T t = ref.get();
    if (t == null) {
      PriorityLogger logger = getLogger().getWarnLogger();
      String      str    = String.valueOf(name);
      logger.logPlain(
        (str.length() != 0) ? "Timed out waiting for ".concat(str) : new String("Timed out waiting for "));
    }
    return t;
  }

  /**
   * Enqueues a {@link PrioritizedTask} to the worker threads queue and starts the thread.
   *
   * @param task task to be enqueued.
   */
  private void enqueueWorkerTask(PrioritizedTask<?> task) {
    // Check-and-create happens under threadLock, so concurrent first submissions start exactly one
    // worker thread.
    synchronized (threadLock) {
      workerQueue.add(task);

      if (workerThread == null) {
        workerThread = new SchedulerThread(this, "Measurement Worker", workerQueue);
        workerThread.setUncaughtExceptionHandler(workerExceptionHandler);

        workerThread.start();
      } else {
        workerThread.wakeUp();
      }
    }
  }

  /**
   * Enqueues a {@link PrioritizedTask} to the network threads queue and starts the thread.
   *
   * @param runnable runnable to be enqueued.
   */
  public final void enqueueNetworkTask(Runnable runnable) throws IllegalStateException {
    checkInitialized();

    Preconditions.checkNotNull(runnable);
    PrioritizedTask task =
      new PrioritizedTask(this, runnable, false, "Task exception on network thread");

    // Same locking as the worker queue: exactly one network thread is ever started.
    synchronized (threadLock) {
      networkQueue.add(task);

      if (networkThread == null) {
        networkThread = new SchedulerThread(this, "Measurement Network", networkQueue);
        networkThread.setUncaughtExceptionHandler(networkExceptionHandler);

        networkThread.start();
      } else {
        networkThread.wakeUp();
      }
    }
  }

  // SchedulerThread clears the slot of a thread that exits.
  final void setWorkerThread(SchedulerThread thread) {
    workerThread = thread;
  }

  final void setNetworkThread(SchedulerThread thread) {
    networkThread = thread;
  }
}
