// Stand-in for Play services' measurement client API (zzgs: logEvent, consent, activity callbacks); compile-only, events are dropped.
package android.app;

import android.os.Bundle;

public class RemoteConfigClient extends LifecycleComponent {
    public ActivityCallbacks activityCallbacks;
    private String consent;

    RemoteConfigClient(AppMeasurementCore owner) {
        super(owner);
    }

    /**
     * Drops every event in this stub, whereas the measurement client passes it on to be logged.
     */
    public void logEvent(String origin, String name, Bundle params) {
    }

    public void refreshSession() {
    }

    public void setConsent(String consent) {
        this.consent = consent;
    }

    public void setAppInstanceId(String appInstanceId) {
    }

    public void setCurrentScreen(String packageName, ScreenInfo screen) {
    }

    public void logEventInternal(String origin, String name, long timestamp, Bundle params, boolean persist, boolean internal,
            boolean realtime, String packageName) {
    }

    public void setUserPropertyInternal(String origin, String name, Object value, long timestamp) {
    }

    public void setEventInterceptor(MeasurementEventInterceptor interceptor) {
    }
}
