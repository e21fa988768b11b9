package android.app;

import java.util.List;
import java.util.Map;

/**
 * Runnable that passes an upload result to its callback.
 */
final class CallbackNotifier implements Runnable {

  private final String packageName;

  private final UploadCallback callback;

  private final int status;

  private final Throwable exception;

  private final byte[] body;

  private final Map<String, List<String>> headers;

  /**
   *  Creates a task that reports the result to the callback.
   */
  CallbackNotifier(
      String packageName,
      UploadCallback callback,
      int status,
      Throwable exception,
      byte[] body,
      Map<String, List<String>> headers) {
    // Only the callback is required. After a failed request the exception is set, and body and
    // headers may be null.
    Preconditions.checkNotNull(callback);
    this.callback = callback;
    this.status = status;
    this.exception = exception;
    this.body = body;
    this.packageName = packageName;
    this.headers = headers;
  }

  @Override
  public final void run() {
    // Runs on whatever thread this task is submitted to; HttpPostTask submits it through the
    // scheduler.
    callback.onResult(packageName, status, exception, body, headers);
  }
}
