package android.app;

final class cel
    implements Runnable
{

    private final ceb bGQ;
    private final AppInfoKey bGP;

    cel(ceb measurementserviceimpl, AppInfoKey appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.assertInitialized();
        bGQ.bEp.resetAnalyticsData(bGP);
    }
}
