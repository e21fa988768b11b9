/*
 * Runnable that passes its stored Task to the JobHolder service's processTask when run.
 */
package android.app;

final class TaskRunnable implements Runnable {
    private final JobHolder jobHolder;

    private final Task task;

    TaskRunnable(JobHolder jobHolder, Task task) {
        this.jobHolder = jobHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        this.jobHolder.service.processTask(this.task);
    }
}
