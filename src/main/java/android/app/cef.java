package android.app;

final class cef
    implements Runnable
{

    private final ceb bGQ;
    private final ConditionalPropertyParcel bGO;

    cef(ceb measurementserviceimpl, ConditionalPropertyParcel conditionalproperty)
    {
        bGQ = measurementserviceimpl;
        bGO = conditionalproperty;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.assertInitialized();
        bGQ.bEp.clearConditionalPropertyForApp(bGO);
    }
}
