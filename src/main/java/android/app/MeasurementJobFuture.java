/*
 * Runs a measurement job and reports its failure. The executor's exception handler, reached
 * through the factory, gets the error if set. Otherwise it is logged, and the future is still
 * marked failed.
 */
package android.app;

import android.util.Log;

import java.util.concurrent.FutureTask;

/**
 * FutureTask reporting any failed job to the
 * configured exception handler for this executor, or logging it otherwise.
 */
final class MeasurementJobFuture extends FutureTask {

  private final MeasurementExecutor.Factory threadFactory;

  MeasurementJobFuture(MeasurementExecutor.Factory threadFactory, Runnable runnable, Object result) {
    super(runnable, result);
    this.threadFactory = threadFactory;
  }

  @Override
  protected final void setException(Throwable throwable) {
    Thread.UncaughtExceptionHandler handler = threadFactory.executor.exceptionHandler;
    if (handler != null) {
      handler.uncaughtException(Thread.currentThread(), throwable);
    } else if (Log.isLoggable("GAv4", 6)) {
      // The capacity 37 is the length of the literal prefix "MeasurementExecutor: job failed with
      // ".
      Log.e("GAv4", new StringBuilder(37 + String.valueOf(throwable).length())
          .append("MeasurementExecutor: job failed with ").append(throwable).toString());
    }
    // Without this call the future would never complete, and get() would not throw
    // ExecutionException.
    super.setException(throwable);
  }
}
