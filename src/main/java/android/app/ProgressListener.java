/*
 * Callback with a boolean-returning handler per measurement event and one for upload batches.
 */
package android.app;

interface ProgressListener {

  boolean onEvent(long serviceHandle, MeasurementProto.ProtoEvent protoEvent);

  void onComplete(MeasurementProto.UploadBatch batch);
}
