// Stand-in for Google Analytics' internal configuration (play-services-analytics-impl): the
// settings an app may put in its analytics XML. This app has none, so no opt-out is configured.
package android.app;

public class AnalyticsConfig {
    public AnalyticsConfig() {
    }

    // The measurement core builds its config from the app context (added by meas1).
    public AnalyticsConfig(android.content.Context context) {
    }

    public static boolean isMainThread() {
        return ThreadUtils.isMainThread();
    }

    private Boolean optOut;

    public void ensureLoaded() {
    }

    public boolean hasOptOut() {
        return optOut != null;
    }

    public boolean getOptOut() {
        return optOut != null && optOut;
    }
}
