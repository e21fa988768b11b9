package android.app;

public final class cfk
    implements Runnable
{

    private final cfh bHd;
    private final cfc bHo;

    public cfk(cfh remoteconfigclient, cfc eventsink)
    {
        bHd = remoteconfigclient;
        bHo = eventsink;
    }

    @Override
    public final void run()
    {
        bHd.do__9(bHo);
    }
}
