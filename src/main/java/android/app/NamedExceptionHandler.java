/*
 * Uncaught-exception handler that logs the throwable at error level through the scheduler's
 * logger, with the stored name as the message; it is synchronized, so concurrent failures are
 * logged one at a time.
 */
package android.app;

final class NamedExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final MeasurementTaskExecutor scheduler;
    private final String name;

    public NamedExceptionHandler(MeasurementTaskExecutor scheduler, String name) {
        this.scheduler = scheduler;
        this.name = Preconditions.checkNotNull(name);
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        MeasurementLogger logger = this.scheduler.getLogger();
        PriorityLogger oneArg = logger.getErrorLogger();
        String name = this.name;
        oneArg.logOneArg(name, throwable);
    }
}
