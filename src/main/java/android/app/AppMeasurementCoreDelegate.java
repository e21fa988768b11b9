/*
 * Hands the core's shared services to other components without handing out the core itself. Each
 * getter asks the owning AppMeasurementCore at call time, so it returns whatever the owner
 * currently holds. The two thread assertions go through the owner's scheduler, and the
 * client-ready and reject checks go straight to the owner.
 */
package android.app;

import android.content.Context;

public class AppMeasurementCoreDelegate
    implements MeasurementCoreDependencies
{

    public final AppMeasurementCore owner;

    AppMeasurementCoreDelegate(AppMeasurementCore delegateowner)
    {
        // The owner is checked once here, so the forwarding methods below do not check it again.
        Preconditions.checkNotNull(delegateowner);
        owner = delegateowner;
    }

    @Override
    public AnalyticsConfig getStorage()
    {
        return owner.getStorage();
    }

    public MeasurementSettings getAppUtils()
    {
        return owner.getAppUtils();
    }

    public ConfigManager getSettings()
    {
        return owner.getSettings();
    }

    @Override
    public MeasurementLogger getLogger()
    {
        return owner.getLogger();
    }

    @Override
    public MeasurementTaskExecutor getScheduler()
    {
        return owner.getScheduler();
    }

    public ValueUtils getPermissions()
    {
        return owner.getPermissions();
    }

    public NameFormatter getMetadataHelper()
    {
        return owner.getMetadataHelper();
    }

    @Override
    public Context getContext()
    {
        return owner.getContext();
    }

    @Override
    public Clock getTimeSource()
    {
        return owner.getTimeSource();
    }

    public TaskScheduler getCompatHelper()
    {
        return owner.getCompatHelper();
    }

    public void assertWorkerThread()
    {
        // The scheduler is looked up on each call rather than kept, so this follows whichever
        // scheduler the owner returns.
        owner.getScheduler().assertWorkerThread();
    }

    public void assertNetworkThread()
    {
        owner.getScheduler().assertNetworkThread();
    }

    public void checkClientReady()
    {
        owner.checkClientReady();
    }

    public void rejectClientCall()
    {
        owner.rejectClientCall();
    }
}
