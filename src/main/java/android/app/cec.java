package android.app;

final class cec
    implements Runnable
{

    private final cea bGN;
    private final cfe bGM;

    cec(cea delegateowner, cfe configsnapshot)
    {
        bGN = delegateowner;
        bGM = configsnapshot;
    }

    @Override
    public final void run()
    {
        bGN.do__2(bGM);
        bGN.start();
    }
}
