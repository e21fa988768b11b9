package android.app;

final class cec
    implements Runnable
{

    private final AppMeasurementCore bGN;
    private final cfe bGM;

    cec(AppMeasurementCore delegateowner, cfe configsnapshot)
    {
        bGN = delegateowner;
        bGM = configsnapshot;
    }

    @Override
    public final void run()
    {
        bGN.finishInitialization(bGM);
        bGN.start();
    }
}
