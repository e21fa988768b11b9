/*
 * Wraps one request to clear a conditional property as a Runnable. The constructor captures the
 * service, the property and the app key, and run checks the upload controller before passing both
 * values to clearConditionalProperty.
 */
package android.app;

final class ServiceClearConditionalPropertyTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final ConditionalPropertyParcel property;
    private final AppInfoKey appInfo;

    ServiceClearConditionalPropertyTask(MeasurementServiceImpl measurementserviceimpl, ConditionalPropertyParcel conditionalproperty, AppInfoKey appmetadata)
    {
        service = measurementserviceimpl;
        property = conditionalproperty;
        appInfo = appmetadata;
    }

    @Override
    public final void run()
    {
        service.uploadController.assertInitialized();
        service.uploadController.clearConditionalProperty(property, appInfo);
    }
}
