package android.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * Owns one binding per aWs key and forwards its callbacks to every registered client. mState is 3
 * while a bind is in flight, 1 once connected and 2 otherwise.
 */
final class aio implements ServiceConnection {
    private ComponentName aVG;
    private boolean aWq;
    private IBinder aWr;
    private final ConnectionClientSupervisor aWt;
    private final ClientSupervisor.ConnectionKey aWs;
    private final Set<ServiceConnection> aWp;
    private int mState;

    public aio(ConnectionClientSupervisor owner, ClientSupervisor.ConnectionKey key) {
        this.aWt = owner;
        this.aWs = key;
        this.aWp = new HashSet<>();
        this.mState = 2;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Removes message 1 keyed by aWs, which s() posted after a successful bind call.
        synchronized (this.aWt.aWk) {
            this.aWt.mHandler.removeMessages(1, this.aWs);
            this.aWr = service;
            this.aVG = name;
            // Clients are called with aWk held. mState becomes 1 only after all of them return.
            for (ServiceConnection connection : this.aWp) {
                connection.onServiceConnected(name, service);
            }
            this.mState = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        synchronized (this.aWt.aWk) {
            this.aWt.mHandler.removeMessages(1, this.aWs);
            this.aWr = null;
            this.aVG = name;
            for (ServiceConnection connection : this.aWp) {
                connection.onServiceDisconnected(name);
            }
            this.mState = 2;
        }
    }

    public final void s(String name) {
        // mState is 3 during the bind call and falls back to 2 if the call returns false.
        this.mState = 3;
        this.aWq = this.aWt.aWm.bindService(this.aWt.aWl, name, this.aWs.toIntent(this.aWt.aWl), this, this.aWs.getFlags());
        if (this.aWq) {
            // This delayed message is removed by onServiceConnected, onServiceDisconnected and
            // t(). aWo sets the delay.
            Message msg = this.aWt.mHandler.obtainMessage(1, this.aWs);
            this.aWt.mHandler.sendMessageDelayed(msg, this.aWt.aWo);
            return;
        }
        this.mState = 2;
        // An IllegalArgumentException from do__4 after a failed bind is dropped, so s() still
        // returns normally.
        try {
            this.aWt.aWm.unbindService(this.aWt.aWl, this);
        } catch (IllegalArgumentException illegalArgumentException) {
        }
    }

    public final void t(String name) {
        this.aWt.mHandler.removeMessages(1, this.aWs);
        // aWr and aVG are left as they were, so getBinder can still return the last binder.
        this.aWt.aWm.unbindService(this.aWt.aWl, this);
        this.aWq = false;
        this.mState = 2;
    }

    public final void do__2(ServiceConnection conn, String info) {
        ConnectionManager2 connectionManager = this.aWt.aWm;
        Context context = this.aWt.aWl;
        this.aWs.toIntent(this.aWt.aWl);
        // aWp is a set, so adding the same connection twice keeps only one entry.
        this.aWp.add(conn);
    }

    public final void if__2(ServiceConnection conn, String info) {
        ConnectionManager2 connectionManager = this.aWt.aWm;
        Context context = this.aWt.aWl;
        this.aWp.remove(conn);
    }

    public final boolean isBound() {
        return this.aWq;
    }

    public final int getState() {
        return this.mState;
    }

    public final boolean do__3(ServiceConnection conn) {
        return this.aWp.contains(conn);
    }

    public final boolean Bc() {
        return this.aWp.isEmpty();
    }

    public final IBinder getBinder() {
        return this.aWr;
    }

    public final ComponentName getComponentName() {
        return this.aVG;
    }
}
