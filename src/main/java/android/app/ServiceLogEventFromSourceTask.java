/*
 * Holds an event and a plain package name. run checks the upload controller and then logs the
 * event through logEventWithAppId, so this path needs no AppInfoKey.
 */
package android.app;

final class ServiceLogEventFromSourceTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final EventParcel event;
    private final String appPackageName;

    ServiceLogEventFromSourceTask(MeasurementServiceImpl measurementserviceimpl, EventParcel eventdata, String packageName)
    {
        service = measurementserviceimpl;
        event = eventdata;
        appPackageName = packageName;
    }

    @Override
    public final void run()
    {
        service.uploadController.assertInitialized();
        service.uploadController.logEventWithAppId(event, appPackageName);
    }
}
