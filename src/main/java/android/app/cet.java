package android.app;

final class cet
    implements Runnable
{

    private final ceb bGQ;
    private final UserAttributeParcel bGT;
    private final AppInfoKey bGP;

    cet(ceb measurementserviceimpl, UserAttributeParcel userattribute, AppInfoKey appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGT = userattribute;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.assertInitialized();
        bGQ.bEp.setUserProperty(bGT, bGP);
    }
}
