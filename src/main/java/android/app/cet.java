package android.app;

final class cet
    implements Runnable
{

    private final ceb bGQ;
    private final cif bGT;
    private final cip bGP;

    cet(ceb measurementserviceimpl, cif userattribute, cip appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGT = userattribute;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.YJ();
        bGQ.bEp.if__4(bGT, bGP);
    }
}
