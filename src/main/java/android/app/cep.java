package android.app;

final class cep
    implements Runnable
{

    private final ceb bGQ;
    private final cif bGT;
    private final cip bGP;

    cep(ceb measurementserviceimpl, cif userattribute, cip appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGT = userattribute;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.YJ();
        bGQ.bEp.for__3(bGT, bGP);
    }
}
