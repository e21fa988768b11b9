/*
 * A Runnable that asks the service's upload controller to clear one conditional property for its
 * app. It calls assertInitialized on that same controller first, so a failing check stops the
 * clear.
 */
package android.app;

final class ServiceClearConditionalPropertyForAppTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final ConditionalPropertyParcel property;

    ServiceClearConditionalPropertyForAppTask(MeasurementServiceImpl measurementserviceimpl, ConditionalPropertyParcel conditionalproperty)
    {
        service = measurementserviceimpl;
        property = conditionalproperty;
    }

    @Override
    public final void run()
    {
        service.uploadController.assertInitialized();
        service.uploadController.clearConditionalPropertyForApp(property);
    }
}
