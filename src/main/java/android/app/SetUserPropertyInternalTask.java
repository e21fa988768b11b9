/*
 * Captures a user property's origin, name, value and timestamp. run forwards all four unchanged to
 * the client's setUserPropertyInternal. value stays an untyped Object, and this task performs no
 * type check on it.
 */
package android.app;

final class SetUserPropertyInternalTask
    implements Runnable
{

    private final RemoteConfigClient client;
    private final String origin;
    private final String name;
    private final Object value;
    private final long timestamp;

    SetUserPropertyInternalTask(RemoteConfigClient remoteconfigclient, String origin, String name, Object value, long timestamp)
    {
        client = remoteconfigclient;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final void run()
    {
        client.setUserPropertyInternal(origin, name, value, timestamp);
    }
}
