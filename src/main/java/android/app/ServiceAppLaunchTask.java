/*
 * A Runnable that tells the service's upload controller about an app launch for one app key, after
 * calling assertInitialized on that same controller.
 */
package android.app;

final class ServiceAppLaunchTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final AppInfoKey appInfo;

    ServiceAppLaunchTask(MeasurementServiceImpl measurementserviceimpl, AppInfoKey appmetadata)
    {
        service = measurementserviceimpl;
        appInfo = appmetadata;
    }

    @Override
    public final void run()
    {
        service.uploadController.assertInitialized();
        service.uploadController.onAppLaunch(appInfo);
    }
}
