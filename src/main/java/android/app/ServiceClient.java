/*
 * Manages one client's binding to a remote API service. It binds a broker through a supervisor,
 * asks the broker for the concrete service, checks the returned binder and exposes it once
 * connected. Binder and broker callbacks do not change the connection state themselves; they post
 * messages to a handler on the client's looper, with the connection sequence in arg1, and the
 * handler drops or fails stale ones. The normal path runs connect, then setState(2) binding the
 * broker, then onServiceConnected posting message 7, whose success makes ResolveCallback call
 * getRemoteService, then the broker answering through PostInitCallbacks as message 1, then
 * ServiceConnectCallback moving the state to 4. lock guards the state and service, brokerLock
 * guards the broker, and listenerHolders is guarded by its own monitor.
 */
package android.app;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.concurrent.GuardedBy;

/**
 * Binds to a Google Play services API service through the service broker and
 * tracks the connection state (1 disconnected, 2 remote connecting, 3 local
 * connecting, 4 connected, 5 disconnecting).
 */
public abstract class ServiceClient<T extends IInterface> {
    /**
     * Wraps one listener so a result is handed over through the handler; the listener can be
     * cleared from another thread, and then delivery turns into onDeliveryFailed.
     */
    public abstract class ListenerHolder<TListener> {
        private TListener listener;
        /**
         * Set after the first dispatch; it only triggers the reuse warning and does not stop a
         * second delivery.
         */
        private boolean used;

        public ListenerHolder(TListener tListener) {
            listener = tListener;
            used = false;
        }

        /**
         * Called outside the holder's monitor, with a non-null listener.
         */
        protected abstract void deliverResult(TListener tListener);

        /**
         * Called when the listener was cleared, when deliverResult throws, or when the handler
         * rejects the message as stale or out of state.
         */
        protected abstract void onDeliveryFailed();

        /**
         * Reads the listener under the monitor but delivers outside it, so clearListener on
         * another thread does not wait for a slow callback.
         */
        public final void dispatchResult() {
            TListener tListener;
            synchronized (this) {
                tListener = listener;
                if (used) {
                    String description = String.valueOf(this);
                    Log.w("GmsClient", new StringBuilder(String.valueOf(description).length() + 47)
                            .append("Callback proxy ").append(description)
                            .append(" being reused. This is not safe.").toString());
                }
            }
            if (tListener != null) {
                try {
                    deliverResult(tListener);
                } catch (RuntimeException e) {
                    onDeliveryFailed();
                    throw e;
                }
            } else {
                onDeliveryFailed();
            }
            synchronized (this) {
                used = true;
            }
            // After delivery or failure the holder clears its listener and leaves the list, so a
            // repeated dispatch finds a null listener and fails.
            unregister();
        }

        /**
         * Clears the listener first, then removes the holder under the list's own lock; a second
         * call finds nothing left to remove.
         */
        public final void unregister() {
            clearListener();
            synchronized (listenerHolders) {
                listenerHolders.remove(this);
            }
        }

        public final void clearListener() {
            synchronized (this) {
                listener = null;
            }
        }
    }

    public interface ReadyCallback {
        void onReady();
    }

    /**
     * onConnected receives getConnectionHints() once the state reaches 4; onConnectionSuspended
     * receives the cause carried in arg2 of message 6.
     */
    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int i);
    }

    /**
     * Receives failures reported by ServiceConnectCallback and by ResolveCallback.
     */
    public interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    /**
     * Receives the result of each step of a connect attempt; connect uses ResolveCallback as this
     * listener.
     */
    public interface ConnectionProgressListener {
        void onConnectionResult(ConnectionResult connectionResult);
    }

    /**
     * Runs on the client's looper and is where queued connection events change state. Codes: 1 is
     * a getService answer carrying a ServiceConnectCallback, 2 is a holder delivered only while
     * connected, 3 is a resolution failure with an optional PendingIntent, 4 and 5 come from
     * sendRetryOrFailure outside and inside local connecting, 6 is a suspension, and 7 is the
     * broker bind result carrying a ProgressFailureCallback.
     */
    final class ClientHandler extends LooperHandler {
        public ClientHandler(Looper looper) {
            super(looper);
        }

        /**
         * Codes 1, 2 and 7 carry a ListenerHolder in obj, so they are the ones whose holder can be
         * failed and released.
         */
        private static boolean isCallbackMessage(Message msg) {
            if (msg.what == 2 || msg.what == 1 || msg.what == 7) {
                return true;
            }
            return false;
        }

        /**
         * Tells the holder its result will not be delivered and removes it from listenerHolders.
         */
        private void failAndRelease(Message msg) {
            ListenerHolder listener = (ListenerHolder) msg.obj;
            listener.onDeliveryFailed();
            listener.unregister();
        }

        @Override
        public final void handleMessage(Message message) {
            // A message from an earlier connection is ignored. For example, one posted with arg1 0
            // before disconnect bumped the sequence to 1. Holder messages are still failed so they
            // release their listener.
            if (connectionSequence.get() != message.arg1) {
                if (isCallbackMessage(message)) {
                    failAndRelease(message);
                }
            } else if ((message.what == 1 || message.what == 7 ||
                ((message.what == 4 && !allowsServerless()) || message.what == 5)) && !isConnecting()) {
                failAndRelease(message);
            } else {
                ConnectionResult result;
                if (message.what == 4) {
                    // The failure code from arg2 is kept so a later message 5 can report it if the
                    // local fallback also fails.
                    ServiceClient.this.connectionResult = new ConnectionResult(message.arg2);
                    // Falls back to binding the start-service action inside this app's own package
                    // (state 3) when the descriptor class loads locally and no local attempt has
                    // failed yet.
                    if (isLocalServiceAvailable() && !serviceDisconnected) {
                        setState(3, null);
                        return;
                    }
                    result = ServiceClient.this.connectionResult != null ? ServiceClient.this.connectionResult
                            : new ConnectionResult(8);
                    // Reports to the progress listener first, then records the code and time
                    // through onConnectionFailed.
                    connectionProgressListener.onConnectionResult(result);
                    onConnectionFailed(result);
                } else if (message.what == 5) {
                    result = ServiceClient.this.connectionResult != null ? ServiceClient.this.connectionResult
                            : new ConnectionResult(8);
                    connectionProgressListener.onConnectionResult(result);
                    onConnectionFailed(result);
                } else if (message.what == 3) {
                    // obj is used only when it is a PendingIntent, so a resolution intent from
                    // resolveConnection travels with its code.
                    Object obj = message.obj;
                    result = new ConnectionResult(message.arg2, obj instanceof PendingIntent ? (PendingIntent) obj
                            : null);
                    connectionProgressListener.onConnectionResult(result);
                    onConnectionFailed(result);
                } else if (message.what == 6) {
                    // The state is 5 while the callbacks run, so getServiceOrThrow throws
                    // DeadObjectException meanwhile. The move to 1 that follows unbinds only if
                    // nothing changed the state in between.
                    setState(5, null);
                    if (connectedListener != null) {
                        connectedListener.onConnectionSuspended(message.arg2);
                    }
                    onConnectionSuspended(message.arg2);
                    transitionState(5, 1, null);
                } else if (message.what != 2 || isConnected()) {
                    if (isCallbackMessage(message)) {
                        ((ListenerHolder) message.obj).dispatchResult();
                        return;
                    }
                    int i = message.what;
                    Log.wtf("GmsClient", new StringBuilder(45).append("Don't know how to handle message: ").append(i).toString(),
                            new Exception());
                } else {
                    // Message 2 while not connected fails its holder instead of delivering it.
                    failAndRelease(message);
                }
            }
        }
    }

    /**
     * Binding for one connection attempt; the sequence recorded at creation tags every message it
     * posts, so callbacks from an old binding are dropped after disconnect or a rebind.
     */
    public final class BrokerServiceConnection implements ServiceConnection {
        private final int sequence;

        public BrokerServiceConnection(int i) {
            sequence = i;
        }

        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // A null binder goes to the retry-or-failure path, which may start a local bind.
            if (iBinder == null) {
                sendRetryOrFailure(16);
                return;
            }
            synchronized (brokerLock) {
                IServiceBroker broker;
                if (iBinder == null) {
                    broker = null;
                } else {
                    // A binder from the same process yields its local broker object; otherwise
                    // calls go through a proxy.
                    IInterface localInterface = iBinder.queryLocalInterface(
                            "com.google.android.gms.common.internal.IGmsServiceBroker");
                    broker = localInterface != null && localInterface instanceof IServiceBroker
                            ? (IServiceBroker) localInterface
                            : new IServiceBroker.Stub.Proxy(iBinder);
                }
                ServiceClient.this.serviceBroker = broker;
            }
            // Code 0 through message 7 makes ProgressFailureCallback report success, and
            // ResolveCallback then asks the broker for the service.
            sendTerminalMessage(0, null, sequence);
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            synchronized (brokerLock) {
                // The broker is cleared at once, but the state change waits for message 6 with
                // cause 1 on the handler.
                ServiceClient.this.serviceBroker = null;
            }
            ServiceClient.this.mHandler.sendMessage(
                    ServiceClient.this.mHandler.obtainMessage(6, sequence, 1));
        }
    }

    /**
     * Receives the broker's answer to one getService call; it holds the client only until that
     * answer and carries the sequence current at the request, so an answer after disconnect is
     * dropped as stale.
     */
    public static final class PostInitCallbacks extends IGmsCallbacks.Stub {
        private ServiceClient serviceClient;
        private final int sequence;

        public PostInitCallbacks(ServiceClient serviceClient, int sequence) {
            this.serviceClient = serviceClient;
            this.sequence = sequence;
        }

        @Override
        public final void onPostInitComplete(int statusCode, IBinder serviceBinder, Bundle extra) {
            Preconditions.checkNotNull(this.serviceClient,
                    "onPostInitComplete can be called only once per call to getRemoteService");
            this.serviceClient.sendPostInitMessage(statusCode, serviceBinder, extra, this.sequence);
            // Clearing the reference makes a second call fail the precondition above instead of
            // posting another result.
            this.serviceClient = null;
        }

        @Override
        public final void onPostInitCompleteWithConnectionInfo(int statusCode, IBinder serviceBinder,
                ConnectionInfo connectionInfo) {
            Preconditions.checkNotNull(this.serviceClient,
                    "onPostInitCompleteWithConnectionInfo can be called only once per call to" +
                    "getRemoteService");
            Preconditions.checkNotNull(connectionInfo);
            // Connection info is stored before message 1 is posted, so getAvailableFeatures
            // already sees the features when the handler processes it.
            this.serviceClient.setConnectionInfo(connectionInfo);
            onPostInitComplete(statusCode, serviceBinder, connectionInfo.params);
        }

        @Override
        public final void onAccountValidationComplete(int i, Bundle bundle) {
            // Nothing is posted, so this callback does not affect the connection state.
            Log.wtf("GmsClient", "received deprecated onAccountValidationComplete callback, ignoring", new Exception());
        }
    }

    /**
     * Holder whose listener is fixed to true, so the outcome depends only on the status code
     * captured at construction, unless the holder was cleared first.
     */
    abstract class StatusCallback extends ListenerHolder<Boolean> {
        private final int statusCode;
        private final Bundle extras;

        protected StatusCallback(int i, Bundle bundle) {
            super(true);
            statusCode = i;
            extras = bundle;
        }

        protected abstract boolean tryHandleSuccess();

        protected abstract void onStatusFailure(ConnectionResult connectionResult);

        @Override
        protected final void onDeliveryFailed() {
        }

        @Override
        protected final void deliverResult(Boolean bool) {
            PendingIntent pendingIntent = null;
            if (bool == null) {
                ServiceClient.this.setState(1, null);
                return;
            }
            switch (statusCode) {
            // Code 0: a false result from tryHandleSuccess becomes disconnected plus a failure
            // with code 8.
            case 0:
                if (!tryHandleSuccess()) {
                    ServiceClient.this.setState(1, null);
                    onStatusFailure(new ConnectionResult(8, null));
                    return;
                }
                return;
            // Code 10 unbinds and throws; the exception leaves handleMessage on the looper thread
            // after the empty onDeliveryFailed runs.
            case 10:
                ServiceClient.this.setState(1, null);
                throw new IllegalStateException(String.format(
                        "A fatal developer error has occurred. Class name: %s. Start service action: %s. " +
                        "Service Descriptor: %s. ", new Object[] { getClass().getSimpleName(),
                                ServiceClient.this
                                        .getServiceAction(),
                                ServiceClient.this.getServiceDescriptor() }));
            // Any other code unbinds and reports it, with the PendingIntent stored in extras under
            // "pendingIntent" when extras were given.
            default:
                ServiceClient.this.setState(1, null);
                if (extras != null) {
                    pendingIntent = (PendingIntent) extras.getParcelable("pendingIntent");
                }
                onStatusFailure(new ConnectionResult(statusCode, pendingIntent));
                return;
            }
        }
    }

    /**
     * Result of binding the broker, posted as message 7: 0 from onServiceConnected, 16 when doBind
     * fails. Its extras are always null, so its failures carry no PendingIntent.
     */
    public final class ProgressFailureCallback extends StatusCallback {
        public ProgressFailureCallback(int i, Bundle bundle) {
            super(i, null);
        }

        @Override
        protected final void onStatusFailure(ConnectionResult connectionResult) {
            // deliverResult has already set state 1, so this posts message 4. Because serverless
            // is allowed, that message passes the handler's connecting check and starts the local
            // bind.
            if (ServiceClient.this.allowsServerless() && ServiceClient.this.isLocalServiceAvailable()) {
                ServiceClient.this.sendRetryOrFailure(16);
                return;
            }
            ServiceClient.this.connectionProgressListener.onConnectionResult(connectionResult);
            ServiceClient.this.onConnectionFailed(connectionResult);
        }

        @Override
        protected final boolean tryHandleSuccess() {
            // Success goes to the progress listener; with ResolveCallback this starts
            // getRemoteService.
            ServiceClient.this.connectionProgressListener.onConnectionResult(ConnectionResult.SUCCESS);
            return true;
        }
    }

    /**
     * Answer to the broker's getService call, posted as message 1; on success it turns the
     * returned binder into the service interface and completes the connection.
     */
    public final class ServiceConnectCallback extends StatusCallback {
        private final IBinder binder;

        public ServiceConnectCallback(int i, IBinder iBinder, Bundle bundle) {
            super(i, bundle);
            binder = iBinder;
        }

        @Override
        protected final void onStatusFailure(ConnectionResult connectionResult) {
            if (ServiceClient.this.connectionFailedListener != null) {
                ServiceClient.this.connectionFailedListener.onConnectionFailed(connectionResult);
            }
            ServiceClient.this.onConnectionFailed(connectionResult);
        }

        @Override
        protected final boolean tryHandleSuccess() {
            String interfaceDescriptor;
            try {
                // Reading the descriptor is a binder call, so a dead remote process appears here
                // as RemoteException and becomes a code 8 failure in deliverResult.
                interfaceDescriptor = binder.getInterfaceDescriptor();
            } catch (RemoteException e) {
                Log.w("GmsClient", "service probably died");
                return false;
            }
            // The binder must report exactly the descriptor this client expects; a mismatch is
            // handled like a failed call.
            if (!ServiceClient.this.getServiceDescriptor().equals(interfaceDescriptor)) {
                String descriptor = ServiceClient.this.getServiceDescriptor();
                Log.e("GmsClient",
                        new StringBuilder(
                                (String.valueOf(descriptor).length() + 34) + String.valueOf(interfaceDescriptor).length())
                                        .append("service descriptor mismatch: ").append(descriptor).append(" vs. ")
                                        .append(interfaceDescriptor).toString());
                return false;
            }
            T tService = ServiceClient.this.createServiceInterface(binder);
            // The move to 4 is allowed only from 2 or 3, so a state change that arrived meanwhile
            // makes this fail rather than connect. A null interface from createServiceInterface
            // fails the same way.
            if (tService != null && (ServiceClient.this.transitionState(2, 4, tService)
                    || ServiceClient.this.transitionState(3, 4, tService))) {
                // A failure stored by an earlier message 4 is discarded once connected.
                ServiceClient.this.connectionResult = null;
                Bundle connectionHints = ServiceClient.this.getConnectionHints();
                if (ServiceClient.this.connectedListener != null) {
                    ServiceClient.this.connectedListener.onConnected(connectionHints);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Default progress listener: success of the broker bind requests the service with getScopes().
     * Any error, including the availability code from connect, goes to the failure listener.
     */
    public class ResolveCallback implements ConnectionProgressListener {
        @Override
        public void onConnectionResult(ConnectionResult connectionResult) {
            if (connectionResult.getErrorCode() == 0) {
                ServiceClient.this.getRemoteService(null, ServiceClient.this.getScopes());
            } else if (ServiceClient.this.connectionFailedListener != null) {
                ServiceClient.this.connectionFailedListener.onConnectionFailed(connectionResult);
            }
        }
    }

    /**
     * Shared empty array, returned by the default getRequiredFeatures and sent as the request's
     * features.
     */
    private static final NamedVersion[] EMPTY_FEATURES = new NamedVersion[0];
    public static final String[] SERVICE_NAMES = { "service_esmobile", "service_googleme" };
    /**
     * When set, used instead of the context class name as the tag given to the supervisor.
     */
    private final String actionOverride;
    private final Availability apiAvailability;
    /**
     * Set by connectWithListener or resolveConnection before the messages that read it are posted.
     */
    protected ConnectionProgressListener connectionProgressListener;
    @GuardedBy("mLock")
    private int connectState;
    /**
     * Last code stored by message 4, reported by a later 4 or 5 and cleared on connect.
     */
    private ConnectionResult connectionResult;
    /**
     * Generation of the current connection. Disconnect bumps it, and so does a rebind while still
     * bound. It is copied into arg1 of every posted message.
     */
    protected AtomicInteger connectionSequence;
    /**
     * Package, action and flags of the current binding; unbind reuses it so the key matches the
     * one used to bind.
     */
    private ClientIdentity2 connectionSpec;
    private final ConnectionCallbacks connectedListener;
    private final ConnectionFailedListener connectionFailedListener;
    private final int clientVersion;
    private final Context mContext;
    final Handler mHandler;
    /**
     * Guards connectState, service and serviceConnection.
     */
    private final Object lock;
    /**
     * Guards serviceBroker, which binder threads and the handler both touch.
     */
    private final Object brokerLock;
    /**
     * Holders still waiting for delivery; disconnect clears their listeners so they fail instead
     * of delivering.
     */
    private final ArrayList<ListenerHolder<?>> listenerHolders;
    private final Looper looper;
    /**
     * Wall-clock times of the last connection, suspension and failure stay 0 until the event first
     * happens; only dump reads them.
     */
    private long lastConnectedTime;
    private long lastSuspendedTime;
    private int lastSuspendedCause;
    private long lastFailedTime;
    private int lastFailedStatus;
    private final ClientSupervisor supervisor;
    @GuardedBy("mServiceBrokerLock")
    private IServiceBroker serviceBroker;
    @GuardedBy("mLock")
    private T service;
    /**
     * Set when a local bind fails; while set, isLocalServiceAvailable returns false.
     */
    private boolean serviceDisconnected;
    @GuardedBy("mLock")
    private BrokerServiceConnection serviceConnection;
    /**
     * Written from a binder thread in PostInitCallbacks and read from any caller of
     * getAvailableFeatures.
     */
    private volatile ConnectionInfo connectionInfo;

    public final NamedVersion[] getAvailableFeatures() {
        // The volatile field is read once, so the null check and the returned features come from
        // the same object.
        ConnectionInfo info = this.connectionInfo;
        if (info == null) {
            return null;
        }
        return info.features;
    }

    private final void setConnectionInfo(ConnectionInfo bundleArrayResponse) {
        connectionInfo = bundleArrayResponse;
    }

    protected ServiceClient(Context context, Looper looper, int clientVersion,
            ConnectionCallbacks connectedListener, ConnectionFailedListener connectionFailedListener,
            String actionOverride) {
        // Uses the shared supervisor and availability instances and requires both listeners to be
        // non-null.
        this(context, looper, ClientSupervisor.getInstance(context), Availability.getInstance(),
                clientVersion, Preconditions.checkNotNull(connectedListener),
                Preconditions.checkNotNull(connectionFailedListener), actionOverride);
    }

    protected ServiceClient(Context context, Looper looper, ClientSupervisor supervisor,
            Availability availability, int clientVersion, ConnectionCallbacks connectedListener,
            ConnectionFailedListener connectionFailedListener, String actionOverride) {
        // State starts at 1 and the sequence at 0, so the first binding is tagged 0.
        this.lock = new Object();
        this.brokerLock = new Object();
        this.listenerHolders = new ArrayList<>();
        this.connectState = 1;
        this.connectionResult = null;
        this.serviceDisconnected = false;
        this.connectionInfo = null;
        this.connectionSequence = new AtomicInteger(0);
        this.mContext = Preconditions.checkNotNull(context, "Context must not be null");
        this.looper = Preconditions.checkNotNull(looper, "Looper must not be null");
        this.supervisor = Preconditions.checkNotNull(supervisor, "Supervisor must not be null");
        this.apiAvailability = Preconditions.checkNotNull(availability,
                "API availability must not be null");
        this.mHandler = new ClientHandler(looper);
        this.clientVersion = clientVersion;
        this.connectedListener = connectedListener;
        this.connectionFailedListener = connectionFailedListener;
        this.actionOverride = actionOverride;
    }

    /**
     * Runs under lock when the state becomes 4 and records the time that dump prints.
     */
    protected void onServiceBound(T t) {
        this.lastConnectedTime = System.currentTimeMillis();
    }

    /**
     * Runs on the handler for message 6, after state 5 is set and the client listener has been
     * told.
     */
    protected void onConnectionSuspended(int i) {
        this.lastSuspendedCause = i;
        this.lastSuspendedTime = System.currentTimeMillis();
    }

    /**
     * Records the failure code and time that dump prints; the handler and both status callbacks
     * call it on failure.
     */
    protected void onConnectionFailed(ConnectionResult connectionResult) {
        this.lastFailedStatus = connectionResult.getErrorCode();
        this.lastFailedTime = System.currentTimeMillis();
    }

    /**
     * Single place where the state changes. A service must be given exactly when the new state is
     * 4, so setState(4, null) or setState(1, service) fails the check. onStateChanged runs under
     * lock before any binding work.
     */
    private final void setState(int i, T service) {
        Preconditions.checkArgument((i == 4) == (service != null));
        synchronized (lock) {
            this.connectState = i;
            this.service = service;
            onStateChanged(i, service);
            String name;
            switch (i) {
            // Disconnected: unbinds with the same account, package and flags key used for binding,
            // then forgets the connection object.
            case 1:
                if (this.serviceConnection != null) {
                    this.supervisor.unbind(this.connectionSpec.getAccountName(), this.connectionSpec.getPackageName(),
                            this.connectionSpec.getFlags(), this.serviceConnection, getLogTag());
                    this.serviceConnection = null;
                }
                break;
            case 2:
            case 3:
                // Entering a connecting state while a binding is still present unbinds it and
                // bumps the sequence, so messages from the old binding are dropped.
                if (this.serviceConnection != null && connectionSpec != null) {
                    name = connectionSpec.getAccountName();
                    String packageName = connectionSpec.getPackageName();
                    Log.e("GmsClient", new StringBuilder(((String.valueOf(name).length() + 70)
                            + String.valueOf(packageName).length()))
                                    .append("Calling connect() while still connected, missing disconnect() for ")
                                    .append(name).append(" on ").append(packageName).toString());
                    this.supervisor.unbind(this.connectionSpec.getAccountName(),
                            this.connectionSpec.getPackageName(),
                            this.connectionSpec.getFlags(), this.serviceConnection, getLogTag());
                    this.connectionSequence.incrementAndGet();
                }
                this.serviceConnection = new BrokerServiceConnection(this.connectionSequence.get());
                // connectState already holds the new value. The local path binds this app's own
                // package with the start-service action; otherwise the default package is bound
                // with getServiceAction.
                if (this.connectState == 3 && getStartServiceAction() != null) {
                    this.connectionSpec = new ClientIdentity2(getContext().getPackageName(),
                            getStartServiceAction(), true, 129);
                } else {
                    this.connectionSpec = new ClientIdentity2(getDefaultPackageName(), getServiceAction(), false,
                            129);
                }
                ClientSupervisor clientSupervisor = this.supervisor;
                name = getLogTag();
                // A failed bind posts message 7 with code 16 on the current sequence, which ends
                // in ProgressFailureCallback's failure path.
                if (!clientSupervisor.doBind(new ClientSupervisor.ConnectionKey(this.connectionSpec.getAccountName(),
                        this.connectionSpec.getPackageName(),
                        this.connectionSpec.getFlags()), this.serviceConnection, name)) {
                    name = this.connectionSpec.getAccountName();
                    String packageName = this.connectionSpec.getPackageName();
                    Log.e("GmsClient",
                            new StringBuilder(((String.valueOf(name).length() + 34) + String.valueOf(packageName).length()))
                                    .append("unable to connect to service: ").append(name).append(" on ").append(packageName).toString());
                    sendTerminalMessage(16, null, this.connectionSequence.get());
                }
                break;
            case 4:
                onServiceBound(service);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Hook called under lock on every state change, before binding or unbinding.
     */
    void onStateChanged(int i, T t) {
    }

    /**
     * Compare-and-set on the state: changes it only if it still equals i. For example,
     * transitionState(5, 1, null) after a suspension does nothing if a reconnect already set 2.
     */
    private final boolean transitionState(int i, int i2, T t) {
        synchronized (this.lock) {
            if (this.connectState != i) {
                return false;
            }
            setState(i2, t);
            return true;
        }
    }

    /**
     * Checks that the platform services meet getMinApkVersion. A non-zero code skips binding and
     * is delivered as message 3, which ResolveCallback forwards to the failure listener.
     */
    public void connect() {
        int availability = this.apiAvailability.isGooglePlayServicesAvailable(this.mContext, getMinApkVersion());
        if (availability != 0) {
            // Resetting to 1 first unbinds any earlier binding before the failure is reported.
            setState(1, null);
            resolveConnection(new ResolveCallback(), availability, null);
            return;
        }
        connectWithListener(new ResolveCallback());
    }

    /**
     * The listener is set before setState(2) binds, since the bind result may arrive as soon as
     * the looper runs.
     */
    public void connectWithListener(ConnectionProgressListener connectionProgressListener) {
        this.connectionProgressListener = Preconditions.checkNotNull(connectionProgressListener,
                "Connection progress callbacks cannot be null.");
        setState(2, null);
    }

    public boolean isConnected() {
        synchronized (this.lock) {
            return this.connectState == 4;
        }
    }

    /**
     * Remote (2) and local (3) attempts both count; the handler uses this to refuse late results.
     */
    public boolean isConnecting() {
        synchronized (this.lock) {
            return this.connectState == 2 || this.connectState == 3;
        }
    }

    private final boolean isLocalConnecting() {
        synchronized (this.lock) {
            return this.connectState == 3;
        }
    }

    /**
     * Bumps the sequence first so every queued message becomes stale, then fails pending holders,
     * clears the broker, and finally unbinds through setState(1).
     */
    public void disconnect() {
        this.connectionSequence.incrementAndGet();
        synchronized (this.listenerHolders) {
            int size = this.listenerHolders.size();
            for (int i = 0; i < size; i++) {
                this.listenerHolders.get(i).clearListener();
            }
            this.listenerHolders.clear();
        }
        synchronized (this.brokerLock) {
            this.serviceBroker = null;
        }
        setState(1, null);
    }

    /**
     * Posts a suspension on the current sequence; the handler moves to 5, notifies, then returns
     * to 1.
     */
    public void sendSuspendedMessage(int i) {
        this.mHandler.sendMessage(this.mHandler.obtainMessage(6, this.connectionSequence.get(), i));
    }

    /**
     * During a local attempt it posts 5 and marks the local path failed; otherwise it posts 4,
     * which may start a local attempt. In both cases arg2 is 16.
     */
    private final void sendRetryOrFailure(int i) {
        int what;
        if (isLocalConnecting()) {
            what = 5;
            this.serviceDisconnected = true;
        } else {
            what = 4;
        }
        this.mHandler.sendMessage(this.mHandler.obtainMessage(what, this.connectionSequence.get(), 16));
    }

    /**
     * Sets the listener and posts message 3 with the code and optional intent; the handler reports
     * it even when not connecting.
     */
    protected void resolveConnection(ConnectionProgressListener connectionProgressListener, int i,
            PendingIntent pendingIntent) {
        this.connectionProgressListener = Preconditions.checkNotNull(connectionProgressListener,
                "Connection progress callbacks cannot be null.");
        this.mHandler.sendMessage(
                this.mHandler.obtainMessage(3, this.connectionSequence.get(), i, pendingIntent));
    }

    public final Context getContext() {
        return this.mContext;
    }

    /**
     * Hook for extras added to each GetServiceRequest; the default is an empty bundle.
     */
    protected Bundle createGetServiceExtras() {
        return new Bundle();
    }

    /**
     * Wraps the verified binder in the typed interface; a null return makes the connection fail
     * with code 8.
     */
    protected abstract T createServiceInterface(IBinder iBinder);

    public NamedVersion[] getRequiredFeatures() {
        return EMPTY_FEATURES;
    }

    /**
     * Wraps the broker's answer in a ServiceConnectCallback posted as message 1 on the sequence of
     * the original request.
     */
    protected void sendPostInitMessage(int resultCode, IBinder serviceBinder, Bundle extra, int sequence) {
        this.mHandler.sendMessage(this.mHandler.obtainMessage(
                1, sequence, -1, new ServiceConnectCallback(resultCode, serviceBinder, extra)));
    }

    /**
     * The handler delivers this only if i2 is still the current sequence and the state is 2 or 3.
     */
    protected final void sendTerminalMessage(int i, Bundle bundle, int i2) {
        this.mHandler.sendMessage(this.mHandler.obtainMessage(7, i2, -1, new ProgressFailureCallback(i, null)));
    }

    protected final void checkConnected() {
        if (!isConnected()) {
            throw new IllegalStateException(
                    "Not connected. Call connect() and wait for onConnected() to be called.");
        }
    }

    /**
     * A suspension (state 5) surfaces as DeadObjectException, the same type a call to a dead
     * remote throws; other non-connected states throw IllegalStateException from checkConnected.
     */
    public final T getServiceOrThrow() throws DeadObjectException {
        synchronized (this.lock) {
            if (this.connectState == 5) {
                throw new DeadObjectException();
            }
            checkConnected();
            Preconditions.checkState(this.service != null,
                    "Client is connected but service is null");
            return this.service;
        }
    }

    /**
     * Builds the request and sends it to the broker with a PostInitCallbacks tagged with the
     * current sequence; the answer comes back later as message 1.
     */
    public void getRemoteService(IAccountAccessor iAccountAccessor, Set<Scope> set) {
        Bundle extras = createGetServiceExtras();
        GetServiceRequest getServiceRequest = new GetServiceRequest(this.clientVersion);
        getServiceRequest.packageName = this.mContext.getPackageName();
        getServiceRequest.extras = extras;
        if (set != null) {
            getServiceRequest.scopes = set.toArray(new Scope[set.size()]);
        }
        // With a default account, getAccount() is preferred, and a placeholder account of type
        // com.google is sent when it returns null; only this branch attaches the accessor binder.
        if (hasDefaultAccount()) {
            getServiceRequest.account = getAccount() != null ? getAccount()
                    : new Account("<<default account>>", "com.google");
            if (iAccountAccessor != null) {
                getServiceRequest.accountAccessor = iAccountAccessor.asBinder();
            }
        } else if (usesAccountFromRequest()) {
            getServiceRequest.account = getAccount();
        }
        getServiceRequest.features = EMPTY_FEATURES;
        getServiceRequest.optionalFeatures = getRequiredFeatures();
        try {
            synchronized (this.brokerLock) {
                // The broker is null after disconnect or onServiceDisconnected; then only a
                // warning is logged and no result message follows.
                if (this.serviceBroker != null) {
                    this.serviceBroker.getService(new PostInitCallbacks(this, this.connectionSequence.get()),
                            getServiceRequest);
                } else {
                    Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                }
            }
        } catch (DeadObjectException e) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            sendSuspendedMessage(1);
        } catch (SecurityException e) {
            // Rethrown because the RuntimeException branch below would otherwise turn it into a
            // code 8 result.
            throw e;
        } catch (RemoteException e) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            // Other failures become a code 8 answer with no binder, which ServiceConnectCallback
            // turns into disconnected plus a failure.
            sendPostInitMessage(8, null, null, this.connectionSequence.get());
        } catch (RuntimeException e) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            sendPostInitMessage(8, null, null, this.connectionSequence.get());
        }
    }

    public void invokeReadyCallback(ReadyCallback readyCallback) {
        readyCallback.onReady();
    }

    public Intent getSignInIntent() {
        throw new UnsupportedOperationException("Not a sign in API");
    }

    /**
     * getAccount, hasDefaultAccount and usesAccountFromRequest together decide which account
     * getRemoteService sends; by default none is sent.
     */
    public Account getAccount() {
        return null;
    }

    public boolean hasDefaultAccount() {
        return false;
    }

    public boolean requiresGooglePlayServices() {
        return true;
    }

    public boolean isSignInRequired() {
        return false;
    }

    public Bundle getConnectionHints() {
        return null;
    }

    /**
     * Scopes that ResolveCallback passes to getRemoteService.
     */
    protected Set<Scope> getScopes() {
        return Collections.EMPTY_SET;
    }

    /**
     * Copies the state, service and broker under their own locks, then prints outside them.
     */
    public void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter writer, String[] args) {
        int state;
        IInterface serviceInterface;
        synchronized (this.lock) {
            state = this.connectState;
            serviceInterface = this.service;
        }
        IServiceBroker broker;
        synchronized (this.brokerLock) {
            broker = this.serviceBroker;
        }
        writer.append(prefix).append("mConnectState=");
        switch (state) {
        case 1:
            writer.print("DISCONNECTED");
            break;
        case 2:
            writer.print("REMOTE_CONNECTING");
            break;
        case 3:
            writer.print("LOCAL_CONNECTING");
            break;
        case 4:
            writer.print("CONNECTED");
            break;
        case 5:
            writer.print("DISCONNECTING");
            break;
        default:
            writer.print("UNKNOWN");
            break;
        }
        writer.append(" mService=");
        if (serviceInterface == null) {
            writer.append("null");
        } else {
            writer.append(getServiceDescriptor()).append("@").append(
                    Integer.toHexString(System.identityHashCode(serviceInterface.asBinder())));
        }
        writer.append(" mServiceBroker=");
        if (broker == null) {
            writer.println("null");
        } else {
            writer.append("IGmsServiceBroker@").println(
                    Integer.toHexString(System.identityHashCode(broker.asBinder())));
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        String formatted;
        // Each time line appears only after that event has happened, since the fields stay 0 until
        // then. The value is printed as epoch milliseconds followed by a US-formatted local time.
        if (this.lastConnectedTime > 0) {
            PrintWriter timeWriter = writer.append(prefix).append("lastConnectedTime=");
            long time = this.lastConnectedTime;
            formatted = simpleDateFormat.format(new Date(time));
            // The capacity is only a size hint: the millisecond count takes up to 20 characters,
            // plus one for the space.
            timeWriter.println(new StringBuilder((String.valueOf(formatted).length() + 21)).append(time)
                    .append(" ").append(formatted).toString());
        }
        if (this.lastSuspendedTime > 0) {
            writer.append(prefix).append("lastSuspendedCause=");
            switch (this.lastSuspendedCause) {
            case 1:
                writer.append("CAUSE_SERVICE_DISCONNECTED");
                break;
            case 2:
                writer.append("CAUSE_NETWORK_LOST");
                break;
            default:
                writer.append(String.valueOf(this.lastSuspendedCause));
                break;
            }
            PrintWriter timeWriter = writer.append(" lastSuspendedTime=");
            long time = this.lastSuspendedTime;
            formatted = simpleDateFormat.format(new Date(time));
            timeWriter.println(new StringBuilder((String.valueOf(formatted).length() + 21)).append(time)
                    .append(" ").append(formatted).toString());
        }
        if (this.lastFailedTime > 0) {
            writer.append(prefix).append("lastFailedStatus=").append(StatusCodes.getStatusCodeString(this.lastFailedStatus));
            PrintWriter timeWriter = writer.append(" lastFailedTime=");
            long time = this.lastFailedTime;
            formatted = simpleDateFormat.format(new Date(time));
            timeWriter.println(new StringBuilder((String.valueOf(formatted).length() + 21)).append(time)
                    .append(" ").append(formatted).toString());
        }
    }

    /**
     * Returns the broker's binder under brokerLock, or null when no broker is bound.
     */
    public IBinder getServiceBrokerBinder() {
        synchronized (this.brokerLock) {
            if (this.serviceBroker == null) {
                return null;
            }
            return this.serviceBroker.asBinder();
        }
    }

    /**
     * Tag given to the supervisor on both bind and unbind, so the two calls use the same value.
     */
    private final String getLogTag() {
        return this.actionOverride == null ? this.mContext.getClass().getName() : this.actionOverride;
    }

    protected abstract String getServiceDescriptor();

    protected abstract String getServiceAction();

    /**
     * A non-null value enables the local fallback in isLocalServiceAvailable and selects the local
     * binding in setState(3).
     */
    protected String getStartServiceAction() {
        return null;
    }

    /**
     * True only if no local attempt has failed, the descriptor and start action are both
     * non-empty, and a class named by the descriptor loads in this process.
     */
    private final boolean isLocalServiceAvailable() {
        if (this.serviceDisconnected || TextUtils.isEmpty(getServiceDescriptor()) || TextUtils.isEmpty(getStartServiceAction())) {
            return false;
        }
        try {
            Class.forName(getServiceDescriptor());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Valid only while connected with a connection spec; otherwise it throws.
     */
    public String getConnectedPackageName() {
        if (isConnected()) {
            ClientIdentity2 spec = this.connectionSpec;
            if (spec != null) {
                return spec.getPackageName();
            }
        }
        throw new RuntimeException("Failed to connect when checking package");
    }

    /**
     * Minimum platform services version that connect requires.
     */
    public int getMinApkVersion() {
        return Availability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    }

    /**
     * When true, a failed broker bind can still start the local fallback even though the state has
     * already left connecting.
     */
    protected boolean allowsServerless() {
        return false;
    }

    public boolean usesAccountFromRequest() {
        return false;
    }

    /**
     * Package bound for remote connecting (state 2).
     */
    protected String getDefaultPackageName() {
        return "com.google.android.gms";
    }
}
