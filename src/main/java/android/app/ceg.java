package android.app;

final class ceg
    implements Runnable
{

    private final ceb bGQ;
    private final ConditionalPropertyParcel bGO;
    private final AppInfoKey bGP;

    ceg(ceb measurementserviceimpl, ConditionalPropertyParcel conditionalproperty, AppInfoKey appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGO = conditionalproperty;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.assertInitialized();
        bGQ.bEp.setConditionalProperty(bGO, bGP);
    }
}
