/*
 * Captures a conditional property and its app key. run checks the upload controller and then hands
 * both to setConditionalProperty, in the order the constructor received them.
 */
package android.app;

final class ServiceSetConditionalPropertyTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final ConditionalPropertyParcel property;
    private final AppInfoKey appInfo;

    ServiceSetConditionalPropertyTask(MeasurementServiceImpl measurementserviceimpl, ConditionalPropertyParcel conditionalproperty, AppInfoKey appmetadata)
    {
        service = measurementserviceimpl;
        property = conditionalproperty;
        appInfo = appmetadata;
    }

    @Override
    public final void run()
    {
        service.uploadController.assertInitialized();
        service.uploadController.setConditionalProperty(property, appInfo);
    }
}
