/*
 * Runnable that, when run, asks the service held by the given JobHolder to flush.
 */
package android.app;

final class DeferredFlushRunnable implements Runnable {
    private final JobHolder jobHolder;

    private final boolean flag;

    DeferredFlushRunnable(JobHolder jobHolder, boolean flag) {
        this.jobHolder = jobHolder;
        this.flag = flag;
    }

    @Override
    public final void run() {
        this.jobHolder.service.flush();
    }
}
