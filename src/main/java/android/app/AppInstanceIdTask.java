/*
 * Callable that asks the upload controller to update the app record for one app key and returns
 * that record's app instance id.
 */
package android.app;

import java.util.concurrent.Callable;

final class AppInstanceIdTask implements Callable {
    private final UploadController service;
    private final AppInfoKey appInfo;

    AppInstanceIdTask(UploadController service, AppInfoKey appInfo) {
        this.service = service;
        this.appInfo = appInfo;
    }

    @Override
    public final Object call() throws Exception {
        UploadController controller = this.service;
        AppInfoKey info = this.appInfo;
        AppMetadata record = controller.updateAppRecord(info);
        // A null record produces a null result after an error is logged, rather than an exception.
        if (record != null) {
            return record.getAppInstanceId();
        }
        controller.getLogger().getErrorLogger().log("App info was null when attempting to get app instance id");
        return null;
    }
}
