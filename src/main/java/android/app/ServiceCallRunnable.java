/*
 * Runs TaskScheduler.runScheduled later, passing the timestamp captured when the runnable was
 * built.
 */
package android.app;

final class ServiceCallRunnable implements Runnable {
    private final TaskScheduler delegate;
    private final long timestamp;
    ServiceCallRunnable(TaskScheduler delegate, long timestamp) {
        this.delegate = delegate;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        delegate.runScheduled(timestamp);
    }
}
