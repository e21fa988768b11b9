/*
 * Captures the arguments of one internal event-logging call so it can run later as a Runnable, for
 * example on a scheduler thread; run passes all eight values unchanged to
 * RemoteConfigClient.logEventInternal.
 */
package android.app;

import android.os.Bundle;

final class LogEventInternalTask
    implements Runnable
{

    private final RemoteConfigClient client;
    private final String origin;
    private final String name;
    private final long timestamp;
    private final Bundle params;
    private final boolean persist;
    private final boolean internal;
    private final boolean realtime;
    private final String packageName;

    LogEventInternalTask(RemoteConfigClient remoteconfigclient, String origin, String name, long timestamp, Bundle params, boolean persist, boolean internal, boolean realtime, 
            String packageName)
    {
        client = remoteconfigclient;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.persist = persist;
        this.internal = internal;
        this.realtime = realtime;
        this.packageName = packageName;
    }

    @Override
    public final void run()
    {
        // The Bundle is the same reference given to the constructor, so any change made to it
        // before run executes is seen by this call.
        client.logEventInternal(origin, name, timestamp, params, persist, internal, realtime, packageName);
    }
}
