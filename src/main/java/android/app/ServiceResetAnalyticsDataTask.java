/*
 * Resets analytics data for one app when run. The upload controller is checked first and then
 * given the stored AppInfoKey through resetAnalyticsData.
 */
package android.app;

final class ServiceResetAnalyticsDataTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final AppInfoKey appInfo;

    ServiceResetAnalyticsDataTask(MeasurementServiceImpl measurementserviceimpl, AppInfoKey appmetadata)
    {
        service = measurementserviceimpl;
        appInfo = appmetadata;
    }

    @Override
    public final void run()
    {
        service.uploadController.assertInitialized();
        service.uploadController.resetAnalyticsData(appInfo);
    }
}
