package android.app;

final class ceg
    implements Runnable
{

    private final ceb bGQ;
    private final cis bGO;
    private final cip bGP;

    ceg(ceb measurementserviceimpl, cis conditionalproperty, cip appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGO = conditionalproperty;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.YJ();
        bGQ.bEp.if__6(bGO, bGP);
    }
}
