/*
 * Captures a service, a user attribute and an app key so that run can check the upload controller
 * first and then hand the attribute and the key to its clearUserProperty method.
 */
package android.app;

final class ServiceClearUserPropertyTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final UserAttributeParcel attribute;
    private final AppInfoKey appInfo;

    ServiceClearUserPropertyTask(MeasurementServiceImpl measurementserviceimpl, UserAttributeParcel userattribute, AppInfoKey appmetadata)
    {
        service = measurementserviceimpl;
        attribute = userattribute;
        appInfo = appmetadata;
    }

    @Override
    public final void run()
    {
        service.uploadController.assertInitialized();
        service.uploadController.clearUserProperty(attribute, appInfo);
    }
}
