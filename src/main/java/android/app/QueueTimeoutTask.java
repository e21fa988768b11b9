/*
 * A ServiceTask that only logs a warning. SensorHub schedules it each time a task is queued while
 * disconnected and cancels it when the queue is flushed.
 */
package android.app;

final class QueueTimeoutTask extends ServiceTask {
    private final SensorHub owner;

    QueueTimeoutTask(SensorHub sensorHub, ServiceDependencies delegateApi) {
        super(delegateApi);
        this.owner = sensorHub;
    }

    @Override
    public final void run() {
        owner.getLogger().getWarnLogger().log("Tasks have been queued for a long time");
    }
}
