package android.app;

final class cee
    implements Runnable
{

    private final ceb bGQ;
    private final cip bGP;

    cee(ceb measurementserviceimpl, cip appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.YJ();
        bGQ.bEp.new_(bGP);
    }
}
