/*
 * Uncaught-exception handler that logs the throwable as an error through the callback's log
 * monitor, and drops it silently when no monitor is available.
 */
package android.app;

final class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Callback callback;

    ExceptionReporter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        Logger logger = this.callback.getLogMonitorOrNull();
        if (logger != null) {
            logger.errorWithArg("Job execution failed", th);
        }
    }
}
