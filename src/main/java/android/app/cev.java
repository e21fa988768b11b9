package android.app;

final class cev
    implements Runnable
{

    private final ceb bGQ;
    private final cip bGP;

    cev(ceb measurementserviceimpl, cip appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.YJ();
        bGQ.bEp.try_(bGP);
    }
}
