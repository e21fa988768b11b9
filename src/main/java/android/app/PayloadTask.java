package android.app;

/**
 * A single MeasurementPayload task that hands off the payload and completes
 * internal bookkeeping.
 */
final class PayloadTask implements Runnable {

  private final MeasurementExecutor executor;
  private final MeasurementPayload payload;

  PayloadTask(MeasurementExecutor executor, MeasurementPayload payload) {
    this.executor = executor;
    this.payload = payload;
  }

  @Override
  public final void run() {
    // The payload's own handler runs first, then each executor handler. If any of them throws,
    // completePayload is skipped.
    payload.getHandler().dispatch(payload);
    for (PayloadHandler handler : executor.handlers) {
      handler.dispatch(payload);
    }
    MeasurementExecutor.completePayload(executor, payload);
  }
}
