package android.app;

final class cei
    implements Runnable
{

    private final ceb bGQ;
    private final cis bGO;

    cei(ceb measurementserviceimpl, cis conditionalproperty)
    {
        bGQ = measurementserviceimpl;
        bGO = conditionalproperty;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.YJ();
        bGQ.bEp.int__4(bGO);
    }
}
