package android.app;

final class cev
    implements Runnable
{

    private final ceb bGQ;
    private final AppInfoKey bGP;

    cev(ceb measurementserviceimpl, AppInfoKey appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.assertInitialized();
        bGQ.bEp.onAppLaunch(bGP);
    }
}
