/*
 * Sets a conditional property with no separate app key. run checks the upload controller and
 * passes only the stored property to setConditionalPropertyForApp.
 */
package android.app;

final class ServiceSetConditionalPropertyForAppTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final ConditionalPropertyParcel property;

    ServiceSetConditionalPropertyForAppTask(MeasurementServiceImpl measurementserviceimpl, ConditionalPropertyParcel conditionalproperty)
    {
        service = measurementserviceimpl;
        property = conditionalproperty;
    }

    @Override
    public final void run()
    {
        service.uploadController.assertInitialized();
        service.uploadController.setConditionalPropertyForApp(property);
    }
}
