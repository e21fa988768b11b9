// Stand-in for Play services' measurement ad-exposure/delayed-task helper (zza: runs timed work on the worker thread); compile-only.
package android.app;

public class TaskScheduler {
    private final AppMeasurementCore owner;

    TaskScheduler(AppMeasurementCore owner) {
        this.owner = owner;
    }

    public void runScheduled(long timestamp) {
    }

    public void runTask(String taskName, long delayMillis) {
    }
}
