package android.app;

final class ced
    implements Runnable
{

    private final ceb bGQ;
    private final ConditionalPropertyParcel bGO;
    private final AppInfoKey bGP;

    ced(ceb measurementserviceimpl, ConditionalPropertyParcel conditionalproperty, AppInfoKey appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGO = conditionalproperty;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.assertInitialized();
        bGQ.bEp.clearConditionalProperty(bGO, bGP);
    }
}
