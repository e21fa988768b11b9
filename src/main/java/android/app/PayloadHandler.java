package android.app;

/**
 * A handler consuming MeasurementPayloads.
 */
public interface PayloadHandler {

  /** Handles a single MeasurementPayload. */
  void dispatch(MeasurementPayload payload);
}
