package android.app;

final class ceu
    implements Runnable
{

    private final ceb bGQ;
    private final String bGU;
    private final String bGR;
    private final String bme;
    private final long bdC;

    ceu(ceb measurementserviceimpl, String name, String packageName, String origin, long timestamp)
    {
        bGQ = measurementserviceimpl;
        bGU = name;
        bGR = packageName;
        bme = origin;
        bdC = timestamp;
    }

    @Override
    public final void run()
    {
        if (bGU == null)
        {
            bGQ.bEp.YM().UG().do__5(bGR, null);
            return;
        } else
        {
            cgi entry = new cgi(bme, bGU, bdC);
            bGQ.bEp.YM().UG().do__5(bGR, entry);
            return;
        }
    }
}
