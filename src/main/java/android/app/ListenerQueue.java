package android.app;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/** Handles the queue of listeners that need to be called on a {@link Task}. */
final class ListenerQueue<TResult> {
  @GuardedBy("mLock")
  private Queue<TaskListener<TResult>> queue;

  @GuardedBy("mLock")
  private boolean running;

  private final Object lock = new Object();

  /** Adds a new listener to the queue. */
  public final void enqueue(TaskListener<TResult> listener) {
    synchronized (lock) {
      if (this.queue == null) {
        this.queue = new ArrayDeque<>();
      }
      this.queue.add(listener);
    }
  }

  /**
   * Runs all listeners in the queue.
   *
   * <p>Only one call drains the queue at a time; listeners added while it runs are called by that
   * same call. The listeners themselves are called outside of {@link #lock}.
   */
  public final void flush(Task<TResult> task) {
    synchronized (lock) {
      // A null queue means nothing was ever enqueued. A drain already running picks up anything
      // new.
      if (queue == null || running) {
        return;
      }
      running = true;
    }
    while (true) {
      TaskListener<TResult> listener;
      // running is reset under the same lock as the empty poll, so a listener enqueued after that
      // is drained by the next flush call.
      synchronized (lock) {
        listener = queue.poll();
        if (listener == null) {
          running = false;
          return;
        }
      }
      listener.onComplete(task);
    }
  }
}
