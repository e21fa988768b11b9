/*
 * Upload callback that forwards every argument of a result, including the URL and headers,
 * unchanged to the controller's config-fetch handler.
 */
package android.app;

import java.util.List;
import java.util.Map;

final class ResponseForwarder implements UploadCallback {
    private final UploadController service;

    ResponseForwarder(UploadController uploadController) {
        this.service = uploadController;
    }

    @Override
    public final void onResult(String url, int statusCode, Throwable error, byte[] response, Map<String, List<String>> headers) {
        this.service.onConfigFetched(url, statusCode, error, response, headers);
    }
}
