package android.app;

final class ceo
    implements Runnable
{

    private final ceb bGQ;
    private final byu bGS;
    private final cip bGP;

    ceo(ceb measurementserviceimpl, byu eventdata, cip appmetadata)
    {
        bGQ = measurementserviceimpl;
        bGS = eventdata;
        bGP = appmetadata;
    }

    @Override
    public final void run()
    {
        byu eventdata = bGQ.if__4(bGS, bGP);
        bGQ.bEp.YJ();
        bGQ.bEp.for__2(eventdata, bGP);
    }
}
