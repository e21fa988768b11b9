/*
 * Runs a user-property lookup for one app on demand. call checks the upload controller, then asks
 * its database for properties keyed only by the package name held in the stored AppInfoKey.
 */
package android.app;

import java.util.concurrent.Callable;

final class ServiceGetUserPropertiesCallable
    implements Callable
{

    private final MeasurementServiceImpl service;
    private final AppInfoKey appInfo;

    ServiceGetUserPropertiesCallable(MeasurementServiceImpl measurementserviceimpl, AppInfoKey appmetadata)
    {
        service = measurementserviceimpl;
        appInfo = appmetadata;
    }

    @Override
    public final Object call()
        throws Exception
    {
        service.uploadController.assertInitialized();
        return service.uploadController.getDatabase().getUserProperties(appInfo.packageName);
    }
}
