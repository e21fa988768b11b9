// Stand-in for Google Analytics' internal per-hit client record (play-services-analytics-impl).
package android.app;

public class ClientData {
    private String clientId;
    private String adId;
    private boolean adTrackingLimited;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public boolean isAdTrackingLimited() {
        return adTrackingLimited;
    }

    public void setAdTrackingLimited(boolean adTrackingLimited) {
        this.adTrackingLimited = adTrackingLimited;
    }
}
