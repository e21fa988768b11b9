/*
 * Runnable that passes its stored ThrowableHandler to the JobHolder service's handleError when
 * run, so the handling happens on whichever thread executes it.
 */
package android.app;

final class ResultRunnable implements Runnable {
    private final JobHolder jobHolder;

    private final ThrowableHandler errorHandler;

    ResultRunnable(JobHolder jobHolder, ThrowableHandler errorHandler2) {
        this.jobHolder = jobHolder;
        this.errorHandler = errorHandler2;
    }

    @Override
    public final void run() {
        this.jobHolder.service.handleError(this.errorHandler);
    }
}
