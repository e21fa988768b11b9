/*
 * Thread pool that takes work from a DependencyQueue, wrapping plain runnables and callables in
 * PriorityFutureTask so queued entries carry priority, dependency and completion state. After each
 * task runs, afterExecute marks it finished, records its error and promotes delayed tasks whose
 * dependencies are now met.
 */
package android.app;

import android.annotation.TargetApi;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = ((CPU_COUNT * 2) + 1);

    /**
     * Names every thread Queue and sets the given priority; create passes 10, Java's maximum
     * thread priority.
     */
    public static final class Code implements ThreadFactory {
        private final int priority;

        public Code(int priority) {
            this.priority = priority;
        }

        public Thread newThread(Runnable job) {
            Thread result = new Thread(job);
            result.setPriority(this.priority);
            result.setName("Queue");
            return result;
        }
    }

    public BlockingQueue getQueue() {
        return getTaskQueue();
    }

    <T extends Runnable & Dependent & Completable & Prioritized> PriorityThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, DependencyQueue<T> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        // Core threads start at once, so they are already waiting on the queue.
        prestartAllCoreThreads();
    }

    /**
     * Keep-alive is 1 second. The queue's offer is inherited from an unbounded
     * PriorityBlockingQueue, and the pool adds threads past corePoolSize only when an offer fails.
     */
    public static <T extends Runnable & Dependent & Completable & Prioritized> PriorityThreadPool create(int corePoolSize, int maxPoolSize) {
        return new PriorityThreadPool(corePoolSize, maxPoolSize, 1, TimeUnit.SECONDS, new DependencyQueue(), new Code(10));
    }

    public static PriorityThreadPool createDefault() {
        // With 4 processors: 5 core threads, 9 at most.
        return create(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE);
    }

    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new PriorityFutureTask(runnable, value);
    }

    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PriorityFutureTask(callable);
    }

    @TargetApi(9)
    public void execute(Runnable task) {
        if (DelegateBase.isProperDelegate(task)) {
            super.execute(task);
        } else {
            super.execute(newTaskFor(task, null));
        }
    }

    // Marks the task done and moves tasks whose dependencies are now met back into the queue
    protected void afterExecute(Runnable r, Throwable error) {
        // Every executed runnable must implement Completable or this cast throws. For a future, an
        // exception from the task is captured inside the future rather than passed here as error.
        Completable c = (Completable) r;
        c.setFinished(true);
        c.setError(error);
        getTaskQueue().promoteReady();
        super.afterExecute(r, error);
    }

    public DependencyQueue getTaskQueue() {
        return (DependencyQueue) super.getQueue();
    }
}
