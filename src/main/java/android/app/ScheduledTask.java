/*
 * DelayedAction whose run simply calls back into its TaskOwner's runScheduledTask.
 */
package android.app;

final class ScheduledTask extends DelayedAction {
    private final TaskOwner owner;

    ScheduledTask(TaskOwner owner, Callback callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.runScheduledTask();
    }
}
