package android.app;

/**
 * Receives proto events with a service handle, and a finished upload batch.
 */
interface ProgressListener {

  boolean onEvent(long serviceHandle, UploadProtos.ProtoEvent protoEvent);

  void onComplete(UploadProtos.UploadBatch batch);
}
