package android.app;

import android.content.Context;

public class cex
    implements cez
{

    public final AppMeasurementCore bAQ;

    cex(AppMeasurementCore delegateowner)
    {
        Preconditions.checkNotNull(delegateowner);
        bAQ = delegateowner;
    }

    @Override
    public AnalyticsConfig getStorage()
    {
        return bAQ.getStorage();
    }

    public MeasurementSettings getAppUtils()
    {
        return bAQ.getAppUtils();
    }

    public ConfigManager getSettings()
    {
        return bAQ.getSettings();
    }

    @Override
    public Logger2 getLogger()
    {
        return bAQ.getLogger();
    }

    @Override
    public MeasurementTaskExecutor getScheduler()
    {
        return bAQ.getScheduler();
    }

    public ValueUtils getPermissions()
    {
        return bAQ.getPermissions();
    }

    public NameFormatter getMetadataHelper()
    {
        return bAQ.getMetadataHelper();
    }

    @Override
    public Context getContext()
    {
        return bAQ.getContext();
    }

    @Override
    public Clock getTimeSource()
    {
        return bAQ.getTimeSource();
    }

    public TaskScheduler getCompatHelper()
    {
        return bAQ.getCompatHelper();
    }

    public void assertWorkerThread()
    {
        bAQ.getScheduler().assertWorkerThread();
    }

    public void assertNetworkThread()
    {
        bAQ.getScheduler().assertNetworkThread();
    }

    public void checkClientReady()
    {
        bAQ.checkClientReady();
    }

    public void rejectClientCall()
    {
        bAQ.rejectClientCall();
    }
}
