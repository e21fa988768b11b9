/*
 * Defers a call that records the given timestamp as the config store's last activity. The value is
 * fixed when the task is created, not when it runs.
 */
package android.app;

final class SetLastActivityTask implements Runnable {
    private final ConfigStore2 scheduler;
    private final long timestamp;

    SetLastActivityTask(ConfigStore2 configStore2, long l) {
        super();
        this.scheduler = configStore2;
        this.timestamp = l;
    }

    @Override
    public final void run() {
        this.scheduler.setLastActivity(this.timestamp);
    }
}
