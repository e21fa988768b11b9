package android.app;

import android.os.Bundle;

final class cfj
    implements Runnable
{

    private final RemoteConfigClient bHd;
    private final String blX;
    private final String bmp;
    private final long bHk;
    private final Bundle bHl;
    private final boolean bms;
    private final boolean bHm;
    private final boolean bHn;
    private final String bGR;

    cfj(RemoteConfigClient remoteconfigclient, String origin, String name, long timestamp, Bundle params, boolean persist, boolean internal, boolean realtime, 
            String packageName)
    {
        bHd = remoteconfigclient;
        blX = origin;
        bmp = name;
        bHk = timestamp;
        bHl = params;
        bms = persist;
        bHm = internal;
        bHn = realtime;
        bGR = packageName;
    }

    @Override
    public final void run()
    {
        bHd.logEventInternal(blX, bmp, bHk, bHl, bms, bHm, bHn, bGR);
    }
}
