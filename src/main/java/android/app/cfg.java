package android.app;

import java.util.concurrent.atomic.AtomicReference;

final class cfg
    implements Runnable
{

    private final RemoteConfigClient bHd;
    private final AtomicReference bHc;

    cfg(RemoteConfigClient remoteconfigclient, AtomicReference atomicreference)
    {
        bHd = remoteconfigclient;
        bHc = atomicreference;
    }

    @Override
    public final void run()
    {
        synchronized (bHc)
        {
            try
            {
                bHc.set(bHd.getAppUtils().getBooleanTestFlag(bHd.getAppConfig().getPackageName()));
            }
            finally
            {
                // Wake up the thread waiting for the result.
                bHc.notify();
            }
        }
    }
}
