// Stand-in for Play services' measurement deferred-deep-link request (a network task that reports to a callback); compile-only, nothing is sent: the callback gets no content.
package android.app;

import java.net.URL;
import java.util.Map;

final class DeepLinkRequest implements Runnable {
    private final DeferredDeepLinkClient client;
    private final String packageName;
    private final URL url;
    private final byte[] payload;
    private final Map<String, String> headers;
    private final UploadCallback callback;

    DeepLinkRequest(DeferredDeepLinkClient client, String packageName, URL url, byte[] payload, Map<String, String> headers, UploadCallback callback) {
        this.client = client;
        this.packageName = packageName;
        this.url = url;
        this.payload = payload;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(packageName, 204, null, new byte[0], null);
    }
}
