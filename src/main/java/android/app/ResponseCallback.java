/*
 * Upload callback that passes a finished upload's status, error and response body to the
 * controller, together with the event name given at construction; the URL and headers are dropped.
 */
package android.app;

import java.util.List;
import java.util.Map;

final class ResponseCallback implements UploadCallback {
    private final UploadController service;
    private final String eventName;

    ResponseCallback(UploadController service, String eventName) {
        this.service = service;
        this.eventName = eventName;
    }

    @Override
    public final void onResult(String url, int statusCode, Throwable error, byte[] response, Map<String, List<String>> headers) {
        this.service.onUploadComplete(statusCode, error, response, this.eventName);
    }
}
