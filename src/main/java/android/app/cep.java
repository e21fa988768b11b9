package android.app;

final class cep
    implements Runnable
{

    private final ceb bGQ;
    private final UserAttributeParcel bGT;
    private final AppInfoKey bGP;

    cep(ceb measurementserviceimpl, UserAttributeParcel userattribute, AppInfoKey appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGT = userattribute;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.assertInitialized();
        bGQ.bEp.clearUserProperty(bGT, bGP);
    }
}
