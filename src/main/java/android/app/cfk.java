package android.app;

public final class cfk
    implements Runnable
{

    private final RemoteConfigClient bHd;
    private final cfc bHo;

    public cfk(RemoteConfigClient remoteconfigclient, cfc eventsink)
    {
        bHd = remoteconfigclient;
        bHo = eventsink;
    }

    @Override
    public final void run()
    {
        bHd.setEventInterceptor(bHo);
    }
}
