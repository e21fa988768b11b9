/*
 * Sends one app's metadata when run. The task checks the upload controller, then passes it the
 * AppInfoKey captured at construction through sendAppMetadata.
 */
package android.app;

final class ServiceSendAppMetadataTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final AppInfoKey appInfo;

    ServiceSendAppMetadataTask(MeasurementServiceImpl measurementserviceimpl, AppInfoKey appmetadata)
    {
        service = measurementserviceimpl;
        appInfo = appmetadata;
    }

    @Override
    public final void run()
    {
        service.uploadController.assertInitialized();
        service.uploadController.sendAppMetadata(appInfo);
    }
}
