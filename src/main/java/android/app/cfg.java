package android.app;

import java.util.concurrent.atomic.AtomicReference;

final class cfg
    implements Runnable
{

    private final cfh bHd;
    private final AtomicReference bHc;

    cfg(cfh remoteconfigclient, AtomicReference atomicreference)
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
                bHc.set(bHd.UQ().cx(bHd.UE().KU()));
            }
            finally
            {
                // Wake up the thread waiting for the result.
                bHc.notify();
            }
        }
    }
}
