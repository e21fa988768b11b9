package android.app;

final class ceo
    implements Runnable
{

    private final ceb bGQ;
    private final EventParcel bGS;
    private final AppInfoKey bGP;

    ceo(ceb measurementserviceimpl, EventParcel eventdata, AppInfoKey appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGS = eventdata;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        EventParcel eventdata = bGQ.if__4(bGS, bGP);
        bGQ.bEp.assertInitialized();
        bGQ.bEp.processEvent(eventdata, bGP);
    }
}
