/*
 * Module for AppInfo records whose data source shares the given callback.
 */
package android.app;

public final class ClientModule extends ModuleBase<AppInfo> {

    public ClientModule(Callback callback) {
        super(callback, new AppInfoDataSource(callback));
    }

}
