// Stand-in for Google Analytics' internal screen listener (play-services-analytics-impl): keeps
// the URI of the screen that hits of its tracker are reported under.
package android.app;

import android.net.Uri;

public class ScreenUriListener implements UriPayloadListener {
    private final Uri uri;

    public ScreenUriListener(Callback serviceProvider, String screen) {
        this.uri = createUri(screen);
    }

    public static Uri createUri(String screen) {
        return new Uri.Builder().scheme("uri").authority("local").path(screen == null ? "" : screen).build();
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void onPayload(MeasurementPayload payload) {
        payload.getOrCreate(ClientData.class);
    }
}
