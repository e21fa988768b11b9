/*
 * Captures a user attribute and its app key. run checks the upload controller first and then
 * passes both to setUserProperty. The clearing task has the same three-field shape and differs
 * only in the method it calls.
 */
package android.app;

final class ServiceSetUserPropertyTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final UserAttributeParcel attribute;
    private final AppInfoKey appInfo;

    ServiceSetUserPropertyTask(MeasurementServiceImpl measurementserviceimpl, UserAttributeParcel userattribute, AppInfoKey appmetadata)
    {
        service = measurementserviceimpl;
        attribute = userattribute;
        appInfo = appmetadata;
    }

    @Override
    public final void run()
    {
        service.uploadController.assertInitialized();
        service.uploadController.setUserProperty(attribute, appInfo);
    }
}
