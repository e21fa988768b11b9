package android.app;

final class cen
    implements Runnable
{

    private final ceb bGQ;
    private final byu bGS;
    private final String bGR;

    cen(ceb measurementserviceimpl, byu eventdata, String packageName)
    {
        bGQ = measurementserviceimpl;
        bGS = eventdata;
        bGR = packageName;
    }

    @Override
    public final void run()
    {
        bGQ.bEp.YJ();
        bGQ.bEp.int_(bGS, bGR);
    }
}
