/*
 * Updates the activity tracker's current screen for a package. run clears the screen with null
 * when no screen class was given and otherwise builds a ScreenInfo. This task makes no
 * assertInitialized call.
 */
package android.app;

final class ServiceSetCurrentScreenTask
    implements Runnable
{

    private final MeasurementServiceImpl service;
    private final String screenClass;
    private final String packageName;
    private final String screenName;
    private final long screenId;

    /**
     * The parameters land in differently named fields: name becomes screenClass, origin becomes
     * screenName and timestamp becomes screenId.
     */
    ServiceSetCurrentScreenTask(MeasurementServiceImpl measurementserviceimpl, String name, String packageName, String origin, long timestamp)
    {
        service = measurementserviceimpl;
        screenClass = name;
        this.packageName = packageName;
        screenName = origin;
        screenId = timestamp;
    }

    @Override
    public final void run()
    {
        if (screenClass == null)
        {
            service.uploadController.getMeasurementCore().getActivityTracker().setCurrentScreen(packageName, null);
            return;
        } else
        {
            // ScreenInfo receives screenName before screenClass, and screenId last.
            ScreenInfo entry = new ScreenInfo(screenName, screenClass, screenId);
            service.uploadController.getMeasurementCore().getActivityTracker().setCurrentScreen(packageName, entry);
            return;
        }
    }
}
