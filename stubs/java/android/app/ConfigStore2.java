// Stand-in for Play services' measurement engagement tracker (zzjj: session times, last activity); compile-only.
package android.app;

public class ConfigStore2 extends LifecycleComponent {
    private long lastActivity;
    private long sessionTime;

    ConfigStore2(AppMeasurementCore owner) {
        super(owner);
    }

    public void start() {
    }

    public void setLastActivity(long timestamp) {
        lastActivity = timestamp;
    }

    public void setSessionTime(long timestamp) {
        sessionTime = timestamp;
    }
}
