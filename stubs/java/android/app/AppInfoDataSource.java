// Stand-in for Google Analytics' internal AppInfo builder (play-services-analytics-impl).
package android.app;

public class AppInfoDataSource implements ModuleBase.DataSource<AppInfo> {
    private final Callback callback;

    public AppInfoDataSource(Callback callback) {
        this.callback = callback;
    }

    @Override
    public AppInfo newRecord() {
        return new AppInfo();
    }
}
