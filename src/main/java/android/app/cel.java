package android.app;

final class cel
    implements Runnable
{

    private final ceb bGQ;
    private final cip bGP;

    cel(ceb measurementserviceimpl, cip appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.YJ();
        bGQ.bEp.int__3(bGP);
    }
}
