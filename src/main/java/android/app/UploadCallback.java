package android.app;

import java.util.List;
import java.util.Map;

/**
 * Receives the result of an upload.
 */
interface UploadCallback {
  /**
   * Called when an upload has finished.
   *
   * @param packageName app ID.
   * @param status status code of the response returned by the remote server.
   * @param exception optional error exception response.
   */
  void onResult(
      String packageName,
      int status,
      Throwable exception,
      byte[] body,
      Map<String, List<String>> headers);
}
