package android.app;

final class cen
    implements Runnable
{

    private final ceb bGQ;
    private final EventParcel bGS;
    private final String bGR;

    cen(ceb measurementserviceimpl, EventParcel eventdata, String packageName)
    {
        bGQ = measurementserviceimpl;
        bGS = eventdata;
        bGR = packageName;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.assertInitialized();
        bGQ.bEp.logEventWithAppId(bGS, bGR);
    }
}
