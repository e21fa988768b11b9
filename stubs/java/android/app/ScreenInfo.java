// Stand-in for Firebase's measurement screen record (the current screen's name, class and id);
// compile-only.
package android.app;

public final class ScreenInfo {
    public final String screenName;
    public final String screenClass;
    public final long screenId;

    public ScreenInfo(String screenName, String screenClass, long screenId) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.screenId = screenId;
    }
}
