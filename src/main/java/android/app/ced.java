package android.app;

final class ced
    implements Runnable
{

    private final ceb bGQ;
    private final cis bGO;
    private final cip bGP;

    ced(ceb measurementserviceimpl, cis conditionalproperty, cip appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGO = conditionalproperty;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.YJ();
        bGQ.bEp.for__4(bGO, bGP);
    }
}
