package android.app;

final class cef
    implements Runnable
{

    private final ceb bGQ;
    private final cis bGO;

    cef(ceb measurementserviceimpl, cis conditionalproperty)
    {
        bGQ = measurementserviceimpl;
        bGO = conditionalproperty;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.YJ();
        bGQ.bEp.new__2(bGO);
    }
}
