// Stand-in for Play services' ConnectionTracker (common.stats: binds and unbinds services, keeping stats); compile-only, no stats kept.
package android.app;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public final class ConnectionManager2 {
    private static final ConnectionManager2 INSTANCE = new ConnectionManager2();

    private ConnectionManager2() {
    }

    public static ConnectionManager2 getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        return context.bindService(intent, connection, flags);
    }

    /**
     * callingName is ignored here, so this call does exactly what the four-argument bindService
     * does.
     */
    public boolean bindService(android.content.Context context, String callingName, android.content.Intent intent, android.content.ServiceConnection connection, int flags) {
        return bindService(context, intent, connection, flags);
    }

    public void unbindService(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            // Not bound.
        }
    }
}
