/*
 * Looks up the app package's boolean test flag and hands it to a waiting thread through a shared
 * AtomicReference.
 */
package android.app;

import java.util.concurrent.atomic.AtomicReference;

final class GetBooleanTestFlagBlockingTask
    implements Runnable
{

    private final RemoteConfigClient client;
    private final AtomicReference result;

    GetBooleanTestFlagBlockingTask(RemoteConfigClient remoteconfigclient, AtomicReference atomicreference)
    {
        client = remoteconfigclient;
        result = atomicreference;
    }

    @Override
    public final void run()
    {
        synchronized (result)
        {
            // notify is in finally, so a waiter wakes even if the lookup throws, leaving the
            // reference unchanged.
            try
            {
                result.set(client.getAppUtils().getBooleanTestFlag(client.getAppConfig().getPackageName()));
            }
            finally
            {
                // Wake up the thread waiting for the result.
                result.notify();
            }
        }
    }
}
