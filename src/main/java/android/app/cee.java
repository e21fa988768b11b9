package android.app;

final class cee
    implements Runnable
{

    private final ceb bGQ;
    private final AppInfoKey bGP;

    cee(ceb measurementserviceimpl, AppInfoKey appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.assertInitialized();
        bGQ.bEp.sendAppMetadata(bGP);
    }
}
