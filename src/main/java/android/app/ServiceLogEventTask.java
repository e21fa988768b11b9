/*
 * Processes one event for an app. run first passes the stored event through the service's
 * filterReferrerCampaignEvent, then checks the upload controller and processes the returned event,
 * not the stored one, with the app key.
 */
package android.app;

final class ServiceLogEventTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final EventParcel event;
    private final AppInfoKey appInfo;

    ServiceLogEventTask(MeasurementServiceImpl measurementserviceimpl, EventParcel eventdata, AppInfoKey appmetadata)
    {
        service = measurementserviceimpl;
        event = eventdata;
        appInfo = appmetadata;
    }

    @Override
    public final void run()
    {
        EventParcel eventdata = service.filterReferrerCampaignEvent(event, appInfo);
        service.uploadController.assertInitialized();
        service.uploadController.processEvent(eventdata, appInfo);
    }
}
