// Stand-in for Play services' com.google.android.gms.common.internal.zzf (GmsClientSupervisor's
// implementation), which the decompiled ClientSupervisor builds as ConnectionClientSupervisor: binds a
// ServiceConnection to the service the key names and unbinds it again.
package android.app;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

final class ConnectionClientSupervisor extends ClientSupervisor {
    private final Context context;
    // The members the in-tree per-key connection SharedServiceConnection reads under their generated names: the lock of the
    // key table, the context, the connection tracker, the bind timeout and the handler of its timeout message.
    final java.util.HashMap<ConnectionKey, SharedServiceConnection> aWk = new java.util.HashMap<>();
    final Context aWl;
    final ConnectionManager2 aWm = ConnectionManager2.getInstance();
    final long aWo = 5000L;
    final android.os.Handler mHandler;

    ConnectionClientSupervisor(Context context) {
        this.context = context;
        this.aWl = context;
        this.mHandler = new android.os.Handler(context.getMainLooper());
    }

    @Override
    protected boolean doBind(ConnectionKey key, ServiceConnection connection, String caller) {
        Intent intent = key.toIntent(context);
        try {
            return context.bindService(intent, connection, key.getFlags());
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    protected void doUnbind(ConnectionKey key, ServiceConnection connection, String caller) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException e) {
            // not bound
        }
    }
}
