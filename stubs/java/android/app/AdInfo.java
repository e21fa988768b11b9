// Stand-in for Google Analytics' internal advertising-id record (play-services-analytics-impl).
package android.app;

public class AdInfo {
    private final String id;
    private final boolean limitAdTracking;

    public AdInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public String getId() {
        return id;
    }

    public boolean isLimitAdTracking() {
        return limitAdTracking;
    }
}
