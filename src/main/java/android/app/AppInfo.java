/*
 * Mutable holder for an app's name, version strings, installer id and numeric versions.
 */
package android.app;

public final class AppInfo implements StoreRecord {
    public String appName;
    public String appVersion;
    public String appInstallerId;
    public int majorVersion;
    public int minorVersion;

    /**
     * Version numbers start at -1 rather than 0.
     */
    public AppInfo() {
        this.majorVersion = -1;
        this.minorVersion = -1;
    }
}
