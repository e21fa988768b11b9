/*
 * Defers setting the config store's session time to a timestamp captured at construction rather
 * than at run time.
 */
package android.app;

final class SetSessionTimeTask implements Runnable {
    private final ConfigStore2 scheduler;
    private final long timestamp;

    SetSessionTimeTask(ConfigStore2 configStore2, long time) {
        this.scheduler = configStore2;
        this.timestamp = time;
    }

    @Override
    public final void run() {
        this.scheduler.setSessionTime(this.timestamp);
    }
}
