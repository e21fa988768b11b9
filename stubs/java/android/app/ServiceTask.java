// Stand-in for Play services' measurement delayed-runnable base (the work a measurement component
// posts to run later); compile-only.
package android.app;

public abstract class ServiceTask implements Runnable {
    private final ServiceDependencies dependencies;

    ServiceTask(ServiceDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public abstract void run();

    // Scheduling on the main looper, as measurement's delayed runnables do (added by meas1 for SensorHub/QueueTimeoutTask).
    private static volatile android.os.Handler handler;
    private volatile long scheduledAt;

    public final void schedule(long delayMillis) {
        cancel();
        if (delayMillis >= 0) {
            scheduledAt = dependencies.getTimeSource().currentTimeMillis();
            getHandler().postDelayed(this, delayMillis);
        }
    }

    public final boolean isScheduled() {
        return scheduledAt != 0;
    }

    public final void cancel() {
        scheduledAt = 0;
        getHandler().removeCallbacks(this);
    }

    private android.os.Handler getHandler() {
        if (handler == null) {
            synchronized (ServiceTask.class) {
                if (handler == null) {
                    handler = new android.os.Handler(dependencies.getContext().getMainLooper());
                }
            }
        }
        return handler;
    }
}
