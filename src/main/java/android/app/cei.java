package android.app;

final class cei
    implements Runnable
{

    private final ceb bGQ;
    private final ConditionalPropertyParcel bGO;

    cei(ceb measurementserviceimpl, ConditionalPropertyParcel conditionalproperty)
    {
        bGQ = measurementserviceimpl;
        bGO = conditionalproperty;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.assertInitialized();
        bGQ.bEp.setConditionalPropertyForApp(bGO);
    }
}
