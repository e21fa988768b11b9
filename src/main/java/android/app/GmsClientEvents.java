/*
 * Dispatches connection events to registered ConnectionCallbacks and OnConnectionFailedListeners
 * on a single handler thread. Each on-method must run on the handler's looper and walks a snapshot
 * of its listener list under the lock. A pass stops early once events are disabled, once
 * eventCounter changes (disableEvents bumps it), and, for success, once the client reports it is
 * disconnected. Registering callbacks while the client is connected posts message 1, whose
 * handling delivers onConnected to that one listener if it still qualifies.
 */
package android.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class GmsClientEvents implements Handler.Callback {

    private final ArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks;
    /**
     * Callbacks to skip during the current onConnectionSuccess pass; it must be empty when a pass
     * starts and is cleared when one ends.
     */
    private final ArrayList<GoogleApiClient.ConnectionCallbacks> unconnectedCallbacks;
    private final ArrayList<GoogleApiClient.OnConnectionFailedListener> connectionFailedListeners;
    /**
     * Generation number of the enable state: each dispatch loop captures it at the start and stops
     * if it changes, so a disable during callbacks ends the pass.
     */
    private final AtomicInteger eventCounter;
    private final Object lock;
    private final Handler mHandler;
    private final Connectable client;

    /**
     * Volatile so that dispatch loops see enable and disable calls made without the lock.
     */
    private volatile boolean connected;
    /**
     * Set for the length of an onConnectionSuccess pass; starting a second pass while it is set
     * fails the checkState.
     */
    private boolean dispatching;

    public GmsClientEvents(Looper looper, Connectable connectable) {
        this.connectionCallbacks = new ArrayList();
        this.unconnectedCallbacks = new ArrayList();
        this.connectionFailedListeners = new ArrayList();
        this.connected = false;
        this.eventCounter = new AtomicInteger(0);
        this.dispatching = false;
        this.lock = new Object();
        this.client = connectable;
        this.mHandler = new DelegatingHandler(looper, this);
    }

    /**
     * Bumping the counter, and not only clearing the flag, also ends a pass that is running and
     * that a later enableEvents would otherwise let continue.
     */
    public final void disableEvents() {
        this.connected = false;
        this.eventCounter.incrementAndGet();
    }

    public final void enableEvents() {
        this.connected = true;
    }

    public final void onConnectionSuccess(Bundle bundle) {
        Looper looper = Looper.myLooper();
        Looper handlerLooper = this.mHandler.getLooper();
        Preconditions.checkState(looper == handlerLooper, "onConnectionSuccess must only be called on the Handler thread");

        synchronized (this.lock) {
            Preconditions.checkState(!this.dispatching);
            // Drops queued single-listener onConnected messages, since this pass notifies every
            // registered callback anyway.
            this.mHandler.removeMessages(1);
            this.dispatching = true;
            Preconditions.checkState(this.unconnectedCallbacks.size() == 0);
            // Iterating a copy lets callbacks register listeners during dispatch without breaking
            // the iteration.
            ArrayList<GoogleApiClient.ConnectionCallbacks> callbacks = new ArrayList(this.connectionCallbacks);
            int eventId = this.eventCounter.get();
            Iterator<GoogleApiClient.ConnectionCallbacks> iterator = callbacks.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object callback = iterator.next();
                // Example: with three callbacks, if the second calls disableEvents, eventCounter
                // no longer equals eventId and the third is not notified.
                if (!this.connected || !this.client.isConnected() || this.eventCounter.get() != eventId) {
                    break;
                }

                if (!this.unconnectedCallbacks.contains(callback)) {
                    ((GoogleApiClient.ConnectionCallbacks)callback).onConnected(bundle);
                }
            }

            this.unconnectedCallbacks.clear();
            this.dispatching = false;
        }
    }

    public final void onUnintentionalDisconnection(int cause) {
        Preconditions.checkState(Looper.myLooper() == this.mHandler.getLooper(), "onUnintentionalDisconnection must only be called on the Handler thread");
        // Pending onConnected messages are dropped because the connection is now suspended.
        this.mHandler.removeMessages(1);
        synchronized (this.lock) {
            this.dispatching = true;
            Iterator<GoogleApiClient.ConnectionCallbacks> iterator = new ArrayList(this.connectionCallbacks).iterator();
            int eventId = this.eventCounter.get();

            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object obj = iterator.next();
                if (!this.connected || this.eventCounter.get() != eventId) {
                    break;
                }

                // The live list, not the snapshot, decides who is notified.
                if (this.connectionCallbacks.contains(obj)) {
                    ((GoogleApiClient.ConnectionCallbacks)obj).onConnectionSuspended(cause);
                }
            }

            this.unconnectedCallbacks.clear();
            this.dispatching = false;
        }
    }

    public final void onConnectionFailure(ConnectionResult result) {
        Looper looper = Looper.myLooper();
        Looper handlerLooper = this.mHandler.getLooper();
        Preconditions.checkState(looper == handlerLooper, "onConnectionFailure must only be called on the Handler thread");
        this.mHandler.removeMessages(1);
        synchronized (this.lock) {
            ArrayList<GoogleApiClient.OnConnectionFailedListener> failedListeners = new ArrayList(this.connectionFailedListeners);
            int eventId = this.eventCounter.get();
            Iterator<GoogleApiClient.OnConnectionFailedListener> iter = failedListeners.iterator();
            while(true) {
                if(!iter.hasNext()) {
                    break;
                }
                GoogleApiClient.OnConnectionFailedListener listener = iter.next();
                // Listeners are reached only while events are enabled, so enableEvents must come
                // before a failure is reported.
                if(!this.connected || this.eventCounter.get() != eventId) {
                    break;
                }

                if(this.connectionFailedListeners.contains(listener)) {
                    listener.onConnectionFailed(result);
                }
            }
        }
    }

    /**
     * A duplicate registration is logged and ignored, so each listener appears once in the list.
     */
    public final void registerConnectionCallbacks2(GoogleApiClient.ConnectionCallbacks listener) {
        Preconditions.checkNotNull(listener);
        Object keys = this.lock;
        synchronized(keys) {
            if(this.connectionCallbacks.contains(listener)) {
                String listenerStr = String.valueOf(listener);
                StringBuilder errorMsg = new StringBuilder((String.valueOf(listenerStr).length() + 62));
                errorMsg.append("registerConnectionCallbacks(): listener ");
                errorMsg.append(listenerStr);
                errorMsg.append(" is already registered");
                Log.w("GmsClientEvents", errorMsg.toString());
            } else {
                this.connectionCallbacks.add(listener);
            }
        }

        // The connection check and the post happen after the lock is released; handleMessage
        // checks again, so a listener gets no call if events are disabled or the client
        // disconnects in between.
        if(this.client.isConnected()) {
            Handler handler = this.mHandler;
            handler.sendMessage(handler.obtainMessage(1, listener));
        }
    }

    /**
     * Unlike callback registration, this never posts an immediate notification.
     */
    public final void registerConnectionFailedListener2(GoogleApiClient.OnConnectionFailedListener listener) {
        Preconditions.checkNotNull(listener);
        Object keys = this.lock;
        synchronized(keys) {
            if(this.connectionFailedListeners.contains(listener)) {
                String listenerStr = String.valueOf(listener);
                StringBuilder errorMsg = new StringBuilder((String.valueOf(listenerStr).length() + 67));
                errorMsg.append("registerConnectionFailedListener(): listener ");
                errorMsg.append(listenerStr);
                errorMsg.append(" is already registered");
                Log.w("GmsClientEvents", errorMsg.toString());
            } else {
                this.connectionFailedListeners.add(listener);
            }
        }
    }

    /**
     * Removing a listener that is not registered only logs a warning.
     */
    public final void unregisterConnectionFailedListener2(GoogleApiClient.OnConnectionFailedListener listener) {
        Preconditions.checkNotNull(listener);
        Object keys = this.lock;
        synchronized(keys) {
            if(!this.connectionFailedListeners.remove(listener)) {
                String id = String.valueOf(listener);
                StringBuilder errorMsg = new StringBuilder(String.valueOf(id).length() + 57);
                errorMsg.append("unregisterConnectionFailedListener(): listener ");
                errorMsg.append(id);
                errorMsg.append(" not found");
                Log.w("GmsClientEvents", errorMsg.toString());
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if(msg.what == 1) {
            GoogleApiClient.ConnectionCallbacks client = (GoogleApiClient.ConnectionCallbacks)msg.obj;
            synchronized(this.lock) {
                // Rechecks enablement, connection and registration at delivery because state may
                // have changed since the post; the hints are read from the client at that moment.
                if(this.connected && this.client.isConnected() && this.connectionCallbacks.contains(client)) {
                    client.onConnected(this.client.getConnectionHints());
                }

                return true;
            }
        }

        int what = msg.what;
        StringBuilder errorMsg = new StringBuilder(45);
        errorMsg.append("Don\'t know how to handle message: ");
        errorMsg.append(what);
        // Any other message code is logged with a stack trace and reported unhandled by returning
        // false.
        Log.wtf("GmsClientEvents", errorMsg.toString(), new Exception());
        return false;
    }

    /**
     * Supplies the connection state and hints read by the dispatch loops and handleMessage.
     */
    public interface Connectable {
        boolean isConnected();

        Bundle getConnectionHints();
    }
}
