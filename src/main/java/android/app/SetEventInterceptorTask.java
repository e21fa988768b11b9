/*
 * Installs an event interceptor on a remote config client when run. The interceptor captured at
 * construction goes straight to setEventInterceptor with no checks.
 */
package android.app;

public final class SetEventInterceptorTask
    implements Runnable
{

    private final RemoteConfigClient client;
    private final MeasurementEventInterceptor interceptor;

    public SetEventInterceptorTask(RemoteConfigClient remoteconfigclient, MeasurementEventInterceptor eventsink)
    {
        client = remoteconfigclient;
        interceptor = eventsink;
    }

    @Override
    public final void run()
    {
        client.setEventInterceptor(interceptor);
    }
}
