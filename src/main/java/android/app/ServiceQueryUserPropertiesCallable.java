/*
 * Defers a user-property query keyed by app. call checks the upload controller, then asks its
 * database for user properties by the AppInfoKey's package name plus the stored origin and name.
 */
package android.app;

import java.util.concurrent.Callable;

final class ServiceQueryUserPropertiesCallable
    implements Callable
{

    private final MeasurementServiceImpl service;
    private final AppInfoKey appInfo;
    private final String queryOrigin;
    private final String queryName;

    ServiceQueryUserPropertiesCallable(MeasurementServiceImpl measurementserviceimpl, AppInfoKey appmetadata, String origin, String name)
    {
        service = measurementserviceimpl;
        appInfo = appmetadata;
        queryOrigin = origin;
        queryName = name;
    }

    @Override
    public final Object call()
        throws Exception
    {
        service.uploadController.assertInitialized();
        // packageName is read from appInfo only when call runs.
        return service.uploadController.getDatabase().getUserProperties(appInfo.packageName, queryOrigin, queryName);
    }
}
