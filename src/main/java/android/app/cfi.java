package android.app;

final class cfi
    implements Runnable
{

    private final RemoteConfigClient bHd;
    private final String blX;
    private final String bmp;
    private final Object bHj;
    private final long bHk;

    cfi(RemoteConfigClient remoteconfigclient, String origin, String name, Object value, long timestamp)
    {
        bHd = remoteconfigclient;
        blX = origin;
        bmp = name;
        bHj = value;
        bHk = timestamp;
    }

    @Override
    public final void run()
    {
        bHd.setUserPropertyInternal(blX, bmp, bHj, bHk);
    }
}
