package android.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * Owns one binding per key key and forwards its callbacks to every registered client. mState is 3
 * while a bind is in flight, 1 once connected and 2 otherwise.
 */
final class SharedServiceConnection implements ServiceConnection {
    private ComponentName componentName;
    private boolean bound;
    private IBinder binder;
    private final ConnectionClientSupervisor supervisor;
    private final ClientSupervisor.ConnectionKey key;
    private final Set<ServiceConnection> clientConnections;
    private int mState;

    public SharedServiceConnection(ConnectionClientSupervisor owner, ClientSupervisor.ConnectionKey key) {
        this.supervisor = owner;
        this.key = key;
        this.clientConnections = new HashSet<>();
        this.mState = 2;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Removes message 1 keyed by key, which bind() posted after a successful bind call.
        synchronized (this.supervisor.aWk) {
            this.supervisor.mHandler.removeMessages(1, this.key);
            this.binder = service;
            this.componentName = name;
            // Clients are called with aWk held. mState becomes 1 only after all of them return.
            for (ServiceConnection connection : this.clientConnections) {
                connection.onServiceConnected(name, service);
            }
            this.mState = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (this.supervisor.aWk) {
            this.supervisor.mHandler.removeMessages(1, this.key);
            this.binder = null;
            this.componentName = name;
            for (ServiceConnection connection : this.clientConnections) {
                connection.onServiceDisconnected(name);
            }
            this.mState = 2;
        }
    }

    public final void bind(String name) {
        // mState is 3 during the bind call and falls back to 2 if the call returns false.
        this.mState = 3;
        this.bound = this.supervisor.aWm.bindService(this.supervisor.aWl, name, this.key.toIntent(this.supervisor.aWl), this, this.key.getFlags());
        if (this.bound) {
            // This delayed message is removed by onServiceConnected, onServiceDisconnected and
            // unbind(). aWo sets the delay.
            Message msg = this.supervisor.mHandler.obtainMessage(1, this.key);
            this.supervisor.mHandler.sendMessageDelayed(msg, this.supervisor.aWo);
            return;
        }
        this.mState = 2;
        // An IllegalArgumentException from do__4 after a failed bind is dropped, so bind() still
        // returns normally.
        try {
            this.supervisor.aWm.unbindService(this.supervisor.aWl, this);
        } catch (IllegalArgumentException illegalArgumentException) {
        }
    }

    public final void unbind(String name) {
        this.supervisor.mHandler.removeMessages(1, this.key);
        // binder and componentName are left as they were, so getBinder can still return the last binder.
        this.supervisor.aWm.unbindService(this.supervisor.aWl, this);
        this.bound = false;
        this.mState = 2;
    }

    public final void addConnection(ServiceConnection conn, String info) {
        ConnectionManager2 connectionManager = this.supervisor.aWm;
        Context context = this.supervisor.aWl;
        this.key.toIntent(this.supervisor.aWl);
        // clientConnections is a set, so adding the same connection twice keeps only one entry.
        this.clientConnections.add(conn);
    }

    public final void removeConnection(ServiceConnection conn, String info) {
        ConnectionManager2 connectionManager = this.supervisor.aWm;
        Context context = this.supervisor.aWl;
        this.clientConnections.remove(conn);
    }

    public final boolean isBound() {
        return this.bound;
    }

    public final int getState() {
        return this.mState;
    }

    public final boolean hasConnection(ServiceConnection conn) {
        return this.clientConnections.contains(conn);
    }

    public final boolean hasNoConnections() {
        return this.clientConnections.isEmpty();
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }
}
