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
            bGQ.bEp.getMeasurementCore().getActivityTracker().setCurrentScreen(bGR, null);
            return;
        } else
        {
            ScreenInfo entry = new ScreenInfo(bme, bGU, bdC);
            bGQ.bEp.getMeasurementCore().getActivityTracker().setCurrentScreen(bGR, entry);
            return;
        }
    }
}
