/*
 * Future task ordered for a priority queue: high-priority tasks come first, then by a creation
 * index taken from a counter shared by all tasks. A failure is logged under the task name, and a
 * TaskFatalException is also handed to the default uncaught-exception handler before the future
 * stores it.
 */
package android.app;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class PrioritizedTask<V> extends FutureTask<V> implements Comparable {

    private final long taskIndex;
    private final String taskName;
    final boolean highPriority;
    private final MeasurementTaskExecutor owner;

    PrioritizedTask(MeasurementTaskExecutor scheduler, Callable<V> callable, boolean highPriority, String name) {
        super(callable);
        this.owner = scheduler;
        Preconditions.checkNotNull(name);
        // The index gives FIFO order among tasks of equal priority.
        this.taskIndex = MeasurementTaskExecutor.taskIdCounter.getAndIncrement();
        this.taskName = name;
        this.highPriority = highPriority;
        // Reaching Long.MAX_VALUE is only logged; the next index wraps to Long.MIN_VALUE.
        if (taskIndex == Long.MAX_VALUE) {
            scheduler.getLogger().getErrorLogger().logPlain("Tasks index overflow");
        }

    }

    PrioritizedTask(MeasurementTaskExecutor scheduler, Runnable runnable, boolean highPriority, String name) {
        super(runnable, null);
        this.owner = scheduler;
        Preconditions.checkNotNull(name);
        this.taskIndex = MeasurementTaskExecutor.taskIdCounter.getAndIncrement();
        this.taskName = name;
        // Runnable tasks always run at normal priority.
        this.highPriority = false;
        if (taskIndex == Long.MAX_VALUE) {
            scheduler.getLogger().getErrorLogger().logPlain("Tasks index overflow");
        }

    }

    @Override
    protected final void setException(Throwable throwable) {
        MeasurementLogger logger = this.owner.getLogger();
        PriorityLogger oneArg = logger.getErrorLogger();
        String name = this.taskName;
        oneArg.logOneArg(name, throwable);
        // A TaskFatalException also goes to the default handler, and super.setException still
        // stores it so get() rethrows it.
        if (throwable instanceof TaskFatalException) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), throwable);
        }

        super.setException(throwable);
    }

    @Override
    public final int compareTo(Object obj) {
        PrioritizedTask task = (PrioritizedTask) obj;
        if (this.highPriority != task.highPriority) {
            return this.highPriority ? -1 : 1;
        } else if (this.taskIndex < task.taskIndex) {
            return -1;
        } else if (this.taskIndex > task.taskIndex) {
            return 1;
        } else {
            MeasurementLogger logger = this.owner.getLogger();
            PriorityLogger sanitizedLogger = logger.getSanitizedErrorLogger();
            String detail = "Two tasks share the same index. index";
            long idx = taskIndex;
            Object boxedIndex = Long.valueOf(idx);
            sanitizedLogger.logOneArg(detail, boxedIndex);
            return 0;
        }
    }
}
