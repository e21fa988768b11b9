package android.app;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * This class implements the HTTP-specific details for an asynchronous HTTP POST request to a remote
 * server.
 */
final class HttpPostTask implements Runnable {
  /**
   * URL where to POST request
   */
  private final URL url;

  /**
   * byte array with data to POST
   */
  private final byte[] payload;

  /**
   * Callback with the request results
   */
  private final UploadCallback resultCallback;

  /**
   * Additional request headers
   */
  private final Map<String, String> requestHeaders;

  /**
   * App ID of the message sender
   */
  private final String packageName;

  /**
   * HTTP client service implementation that will post the data on behalf of this task
   */
  private final UploadNetworkClient service;

  /**
   * Creates a task that POSTs the payload to the URL.
   */
  public HttpPostTask(UploadNetworkClient service, String packageName, URL url, byte[] payload,
          Map requestHeaders, UploadCallback resultCallback) {
    this.service = service;
    Preconditions.synchronized_(packageName);
    Preconditions.checkNotNull(url);
    Preconditions.checkNotNull(resultCallback);
    this.url = url;
    this.payload = payload;
    this.resultCallback = resultCallback;
    this.packageName = packageName;
    this.requestHeaders = requestHeaders;
  }

  @Override
  public final void run() {

    URL uploadUrl = url;
    byte[] fullPayload = payload;

    IOException exception = null;
    HttpURLConnection connection = null;
    Map<String, List<String>> responseHeaders = null;
    // If the request fails before a response, the code stays 0 and the body and headers stay null.
    int responseCode = 0;
    byte[] responseBody = null;
    // Must run on the network thread.
    service.assertNetworkThread();
    OutputStream outputStream = null;
    try {
      connection = service.openHttpConnection(uploadUrl);

      // Add the extra request headers.
      if (requestHeaders != null) {
        for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
          // addRequestProperty appends values instead of replacing headers already set on the
          // connection.
          connection.addRequestProperty(header.getKey(), header.getValue());
        }
      }

      // Post the gzip-compressed body.
      if (fullPayload != null) {
        // The length is measured after compression, so the declared length matches the gzip bytes
        // actually sent.
        fullPayload = service.getAppMeasurement().compress(fullPayload);
        service.getLogger().getVerboseLogger().logOneArg("Uploading data. size", fullPayload.length);
        connection.setDoOutput(true);
        connection.addRequestProperty("Content-Encoding", "gzip");
        // Must be set before connect; the body is streamed with a fixed Content-Length.
        connection.setFixedLengthStreamingMode(fullPayload.length);
        connection.connect();
        outputStream = connection.getOutputStream();
        outputStream.write(fullPayload);
        outputStream.close();
        // Cleared after a successful close so the finally block doesn't close it again.
        outputStream = null;
      }

      responseCode = connection.getResponseCode();
      responseHeaders = connection.getHeaderFields();
      // For an error status, getInputStream throws, so the code and headers are kept while the
      // body stays null and the exception is set.
      responseBody = UploadNetworkClient.readResponseBytes(connection);
    } catch (IOException e) {
      exception = e;
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
          service
              .getLogger()
              .getErrorLogger()
              .logTwoArgs(
                  "Error closing HTTP compressed POST connection output stream. appId",
                  MeasurementLogger.toLogString(packageName),
                  e);
        }
      }

      if (connection != null) {
        connection.disconnect();
      }

      // Report the result through the scheduler.
      service.getScheduler().submitRunnable(
          new CallbackNotifier(
              packageName,
              resultCallback,
              responseCode,
              exception,
              responseBody,
              responseHeaders));
    }
  }
}
