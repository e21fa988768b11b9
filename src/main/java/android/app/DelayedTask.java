/*
 * Runnable that, when run, calls runTask on its TaskScheduler with the task name and delay fixed
 * at construction.
 */
package android.app;

final class DelayedTask implements Runnable {
    private final TaskScheduler owner;
    private final String taskName;
    private final long delayMillis;

    DelayedTask(TaskScheduler taskScheduler, String taskName, long delayMillis) {
        this.owner = taskScheduler;
        this.taskName = taskName;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        this.owner.runTask(this.taskName, this.delayMillis);
    }
}
