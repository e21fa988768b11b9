/*
 * Front end for a Google API client connection: calls are checked against the configured clients,
 * queued until a connection delegate exists, then handed to that delegate. connect() settles a
 * sign-in mode, chooseDelegate builds a delegate that fits that mode and the clients' sign-in
 * needs, and beginConnect starts it. The delegate reports back through onBundleReceived,
 * onStatusChanged and onInterrupted. An unintended interruption starts a resuming phase, in which
 * ConnectionHandler messages retry the connection and later give up. Mutable state is guarded by
 * the shared lock, which is also passed to the delegate.
 */
package android.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.zabq;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

public final class ClientConnectionManager extends GoogleApiClient
        implements ConnectionCallbacks {
    /**
     * Calls submitted before a delegate exists; drained through execute once the connection
     * delivers its bundle, or cancelled on disconnect.
     */
    final Queue<ApiOperations.Operation<?, ?>> workQueue;

    /**
     * Guards the queue, the delegate, the sign-in mode and the resuming state; the same lock is
     * handed to the delegate, so both sides serialize on it.
     */
    private final Lock lock;

    private final Context mContext;

    private final GmsClientEvents callbackRegistry;

    private boolean usesClientLibrary;

    /**
     * Zero or more when the client is auto-managed, in which case the sign-in mode must already be
     * fixed at construction.
     */
    private final int autoManageMode;

    private final ConnectionHandler handler;

    private final ClientSettings clientSettings;

    private final Api.ClientBuilder<? extends SignInClient, SignInOptions>
            signInClientFactory;

    /**
     * True from an unintended interruption until cancelResume; volatile so readers without the
     * lock, such as dump, see the latest value.
     */
    private volatile boolean resuming;

    /**
     * Null until the first connect chooses it; chooseDelegate keeps an existing delegate rather
     * than replacing it.
     */
    private ApiConnection currentDelegate;

    /**
     * Delay before message 1, after which resuming is abandoned and a fresh connect begins: 10 s
     * on the package side, 120 s otherwise.
     */
    private long heartbeatTimeout;

    /**
     * Delay before message 2, the first reconnect attempt while resuming: 5 s.
     */
    private long resumeDelay;

    /**
     * Update listener registered while resuming; cancelResume unregisters and clears it.
     */
    private zabq statusRegistration;

    Set<Scope> requiredScopes;

    final Map<Api.ClientKey<?>, Api.Client> clientsByApi;

    private final Map<Api<?>, Boolean> requestedOptions;

    private final ArrayList<PerApiConnectionCallbacks> transformFactories;

    private final Looper looper;

    private final GoogleApiAvailability availability;

    /**
     * Operations whose results were not yet consumed; failed on interruption and released on
     * disconnect.
     */
    final PendingResultTracker unconsumedApiCalls;

    private final ListenerRegistry resourceHolder;

    /**
     * 1 is required, 2 optional and 3 none, as signInModeToString names them; null until the
     * constructor or the first connect sets it.
     */
    private Integer signInMode;

    /**
     * Created on the first registration; removing its last entry suspends the delegate.
     */
    Set<TransformedResultImpl> pendingTransforms;

    private final GmsClientEvents.Connectable connectionStateCallback;

    /**
     * Only fields are set up here and no connection starts. The given callbacks and failure
     * listeners are registered with the event registry.
     */
    public ClientConnectionManager(Context context, Lock lock,
            Looper looper, ClientSettings clientSettings,
            GoogleApiAvailability availability,
            Api.ClientBuilder<? extends SignInClient, SignInOptions>
                    signInClientFactory,
            Map<Api<?>, Boolean> requestedOptions,
            List<GoogleApiClient.ConnectionCallbacks> callbacks,
            List<GoogleApiClient.OnConnectionFailedListener> failedListeners,
            Map<Api.ClientKey<?>, Api.Client> clientsByApi,
            int autoManageMode, int signInMode,
            ArrayList<PerApiConnectionCallbacks> transformFactories,
            boolean unused) {
        currentDelegate = null;
        workQueue = new LinkedList<>();
        heartbeatTimeout = ClientLibraryInfo.isPackageSide()
                ? 10000L : 120000L;
        resumeDelay = 5000L;
        requiredScopes = new HashSet<>();
        resourceHolder = new ListenerRegistry();
        this.signInMode = null;
        pendingTransforms = null;
        connectionStateCallback =
                new ClientConnectionStateAdapter(this);
        mContext = context;
        this.lock = lock;
        usesClientLibrary = false;
        callbackRegistry = new GmsClientEvents(looper,
                connectionStateCallback);
        this.looper = looper;
        handler = new ConnectionHandler(this, looper);
        this.availability = availability;
        this.autoManageMode = autoManageMode;
        // Without auto-manage, the signInMode argument is ignored and connect() computes the mode
        // later.
        if (this.autoManageMode >= 0) {
            this.signInMode = signInMode;
        }
        this.requestedOptions = requestedOptions;
        this.clientsByApi = clientsByApi;
        this.transformFactories = transformFactories;
        unconsumedApiCalls = new PendingResultTracker(this.clientsByApi);
        for (GoogleApiClient.ConnectionCallbacks callback : callbacks) {
            callbackRegistry.registerConnectionCallbacks2(callback);
        }
        for (GoogleApiClient.OnConnectionFailedListener failedListener : failedListeners) {
            callbackRegistry.registerConnectionFailedListener2(failedListener);
        }
        this.clientSettings = clientSettings;
        this.signInClientFactory = signInClientFactory;
    }

    /**
     * Checks the call against the configured clients, then either parks it in the work queue when
     * there is no delegate yet, returning it unchanged, or passes it to the delegate.
     */
    @Override
    public final <A extends Api.AnyClient, R extends Result,
            T extends ApiOperations.Operation<R, A>> T enqueue(T task) {
        Preconditions.checkArgument(task.getClientKey() != null,
                "This task can not be enqueued (it's probably a Batch or malformed)");
        boolean containsKey = clientsByApi.containsKey(task.getClientKey());
        String name = task.getApi() != null ? task.getApi().getName() : "the API";
        // Rejects calls for APIs this client was not built with; the message names the API, or
        // reads "the API" when the task carries none.
        Preconditions.checkArgument(containsKey,
                new StringBuilder(String.valueOf(name).length() + 65).append(
                        "GoogleApiClient is not configured to use ").append(
                        name).append(" required for this call.").toString());
        lock.lock();
        try {
            if (currentDelegate == null) {
                workQueue.add(task);
                return task;
            } else {
                return currentDelegate.enqueue(task);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike enqueue, this needs an existing delegate and throws when there is none.
     */
    @Override
    public final <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends
            Result, A>> T execute(T task) {
        Preconditions.checkArgument(task.getClientKey() != null,
                "This task can not be executed (it's probably a Batch or malformed)");
        boolean containsKey = clientsByApi.containsKey(task.getClientKey());
        String name = task.getApi() != null ? task.getApi().getName() : "the API";
        Preconditions.checkArgument(containsKey,
                new StringBuilder(String.valueOf(name).length() + 65).append(
                        "GoogleApiClient is not configured to use ").append(
                        name).append(" required for this call.").toString());
        lock.lock();
        try {
            if (currentDelegate == null) {
                throw new IllegalStateException(
                        "GoogleApiClient is not connected yet.");
            } else if (resuming) {
                workQueue.add(task);
                while (!workQueue.isEmpty()) {
                    ApiOperations.Operation remove = workQueue.remove();
                    unconsumedApiCalls.track(remove);
                    remove.finishWithStatus(Status.aPz);
                }
                return task;
            } else {
                return currentDelegate.enqueue(task);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Settles the sign-in mode, then starts connecting through stopAutoManage, which validates the
     * mode and chooses the delegate. An auto-managed client must already have a mode. Otherwise an
     * unset mode is computed with preferOptional false, so it becomes 3 or 1, and an explicit mode
     * 2 is refused.
     */
    @Override
    public final void connect() {
        lock.lock();
        try {
            if (autoManageMode >= 0) {
                Preconditions.checkState(signInMode != null,
                        "Sign-in mode should have been set explicitly by auto-manage.");
            } else if (signInMode == null) {
                signInMode = computeSignInMode(clientsByApi.values(), false);
            } else if (signInMode == 2) {
                throw new IllegalStateException("Cannot call connect() when"
                        + " SignInMode is set to SIGN_IN_MODE_OPTIONAL. Call"
                        + " connect(SIGN_IN_MODE_OPTIONAL) instead.");
            }
            stopAutoManage(this.signInMode);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Starts a connection in the given mode, accepting only 1, 2 and 3. For example, mode 0 fails
     * with "Illegal sign-in mode: 0" before any delegate is chosen.
     */
    @Override
    public final void stopAutoManage(int mode) {
        lock.lock();
        boolean z = mode == 3 || mode == 1 || mode == 2;
        try {
            Preconditions.checkArgument(z,
                    new StringBuilder(33).append(
                            "Illegal sign-in mode: ").append(mode).toString());
            chooseDelegate(mode);
            beginConnect();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void disconnect() {
        lock.lock();
        try {
            unconsumedApiCalls.release();
            if (currentDelegate != null) {
                currentDelegate.disconnect();
            }
            resourceHolder.release();
            // The queue is emptied after this loop, so a later onBundleReceived does not replay
            // these cancelled calls.
            for (ApiOperations.Operation<?, ?> code : workQueue) {
                code.setResultCallback(null);
                code.cancel();
            }
            workQueue.clear();
            // With no delegate, no connection was ever started, so there is no resuming phase or
            // event state to reset.
            if (currentDelegate == null) {
                return;
            }
            cancelResume();
            callbackRegistry.disableEvents();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean isConnected() {
        // Reads the delegate once, so the null check and the call use the same object.
        ApiConnection delegate = currentDelegate;
        return delegate != null && delegate.isConnected();
    }

    @Override
    public final boolean isConnecting() {
        ApiConnection delegate = currentDelegate;
        return delegate != null && delegate.isConnecting();
    }

    /**
     * Records the mode on first use and rejects a different mode later. For example, connecting in
     * mode 3 and then in mode 1 fails with "Cannot use sign-in mode: SIGN_IN_MODE_REQUIRED. Mode
     * was already set to SIGN_IN_MODE_NONE". Because an existing delegate is kept, only the first
     * successful call builds one.
     */
    private void chooseDelegate(int mode) {
        Integer currentMode = this.signInMode;
        if (currentMode == null) {
            signInMode = mode;
        } else if (currentMode != mode) {
            String signInModeToString = signInModeToString(mode);
            String signInModeToString2 = signInModeToString(this.signInMode);
            StringBuilder sb = new StringBuilder(((String.valueOf(
                    signInModeToString).length() + 51) + String.valueOf(
                    signInModeToString2).length()));
            sb.append(
                    "Cannot use sign-in mode: ").append(
                    signInModeToString).append(
                    ". Mode was already set to ").append(signInModeToString2);
            throw new IllegalStateException(sb.toString());
        }
        if (currentDelegate != null) {
            return;
        }
        // Scans the clients once for two flags: whether any client needs sign-in, and whether any
        // is the Google sign-in API. Both flags steer the choice below.
        boolean requiresSignIn = false;
        boolean hasGoogleSignInApi = false;
        for (Api.Client client : clientsByApi.values()) {
            if (client.requiresSignIn()) {
                requiresSignIn = true;
            }
            if (client.isGoogleSignInApi()) {
                hasGoogleSignInApi = true;
            }
        }
        int selectedMode = signInMode;
        if (selectedMode != 1) {
            // Optional mode with a client that needs sign-in gets a delegate built for optional
            // sign-in; optional mode without such a client falls through to the default choice.
            if (selectedMode == 2 && requiresSignIn) {
                if (usesClientLibrary) {
                    this.currentDelegate = new ConnectionManager(mContext, lock, looper, availability,
                            clientsByApi, clientSettings, requestedOptions, signInClientFactory,
                            transformFactories, this, true);
                    return;
                }
                this.currentDelegate = CompositeConnectionManager.create(mContext, this, lock, looper,
                        availability, clientsByApi, clientSettings, requestedOptions,
                        signInClientFactory, transformFactories);
                return;
            }
        } else {
            // Required mode needs at least one client that requires sign-in and forbids the Google
            // sign-in API.
            if (!requiresSignIn) {
                throw new IllegalStateException(
                        "SIGN_IN_MODE_REQUIRED cannot be used on a GoogleApiClient that does not contain any authenticated APIs. Use connect() instead.");
            }
            if (hasGoogleSignInApi) {
                throw new IllegalStateException(
                        "Cannot use SIGN_IN_MODE_REQUIRED with GOOGLE_SIGN_IN_API. Use connect(SIGN_IN_MODE_OPTIONAL) instead.");
            }
        }
        // The remaining cases are mode 3, mode 1, and mode 2 without sign-in clients. They use
        // ConnectionManager only with the client library and no Google sign-in API, and
        // ConnectionStateManager otherwise.
        if (usesClientLibrary && !hasGoogleSignInApi) {
            this.currentDelegate = new ConnectionManager(mContext, lock, looper, availability,
                    clientsByApi, clientSettings, requestedOptions, signInClientFactory,
                    transformFactories, this, false);
            return;
        }
        this.currentDelegate = new ConnectionStateManager(mContext, this, lock, looper,
                availability, clientsByApi, clientSettings, requestedOptions, signInClientFactory,
                transformFactories, this);
    }

    /**
     * Events are enabled before connecting, so callbacks raised during connect are delivered. A
     * delegate must already have been chosen.
     */
    private void beginConnect() {
        callbackRegistry.enableEvents();
        currentDelegate.connect();
    }

    /**
     * Run by message 2 and by WeakConnectionListener. It retries only while still resuming and
     * leaves the flag set, so the message 1 timeout can still end the phase.
     */
    final void resume() {
        lock.lock();
        try {
            if (resuming) {
                beginConnect();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Run by message 1 after heartbeatTimeout. If resuming was still on, it ends the phase and
     * begins a fresh connect; otherwise it does nothing.
     */
    final void stopAndReconnect() {
        lock.lock();
        try {
            if (cancelResume()) {
                beginConnect();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Ends the resuming phase by dropping both scheduled messages and the update listener. It
     * returns whether a phase was active, which callers use to decide whether to reconnect.
     */
    @GuardedBy("mLock") final boolean cancelResume() {
        if (resuming) {
            resuming = false;
            handler.removeMessages(2);
            handler.removeMessages(1);
            if (statusRegistration != null) {
                statusRegistration.unregister();
                statusRegistration = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void registerConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
        callbackRegistry.registerConnectionFailedListener2(listener);
    }

    @Override
    public final void unregisterConnectionFailedListener(
            GoogleApiClient.OnConnectionFailedListener listener) {
        callbackRegistry.unregisterConnectionFailedListener2(listener);
    }

    /**
     * Queued calls are executed in arrival order before listeners hear of the success.
     */
    @Override
    @GuardedBy("mLock")
    public final void onBundleReceived(Bundle bundle) {
        while (!workQueue.isEmpty()) {
            execute(workQueue.remove());
        }
        callbackRegistry.onConnectionSuccess(bundle);
    }

    /**
     * Outside a possible Play services update, the resuming phase stops. The failure is reported,
     * and events disabled, only when not resuming, so during an update the failure is held back
     * while retries continue.
     */
    @Override
    @GuardedBy("mLock")
    public final void onStatusChanged(ConnectionResult result) {
        if (!availability.isPlayServicesPossiblyUpdating(mContext, result.getErrorCode())) {
            cancelResume();
        }
        if (!resuming) {
            callbackRegistry.onConnectionFailure(result);
            callbackRegistry.disableEvents();
        }
    }

    /**
     * Cause 1 that the client did not initiate starts a resuming phase; a repeat interruption
     * while resuming does not reschedule. An update listener may be registered, and both messages
     * are queued: for example, off the package side, a retry comes after 5 s and the phase is
     * abandoned after 120 s. Every interruption fails pending results and notifies listeners, and
     * cause 2 reconnects at once.
     */
    @Override
    @GuardedBy("mLock")
    public final void onInterrupted(int cause, boolean clientInitiated) {
        if (cause == 1 && !clientInitiated && !resuming) {
            resuming = true;
            if (statusRegistration == null && !ClientLibraryInfo.isPackageSide()) {
                statusRegistration = availability.registerUpdateListener(
                        mContext.getApplicationContext(), new WeakConnectionListener(this));
            }
            handler.sendMessageDelayed(handler.obtainMessage(1), heartbeatTimeout);
            handler.sendMessageDelayed(handler.obtainMessage(2), resumeDelay);
        }
        unconsumedApiCalls.failAll();
        callbackRegistry.onUnintentionalDisconnection(cause);
        callbackRegistry.disableEvents();
        if (cause == 2) {
            beginConnect();
        }
    }

    @Override
    public final Looper getLooper() {
        return looper;
    }

    @Override
    public final void registerCallbacks(TransformedResultImpl
            t) {
        lock.lock();
        try {
            if (pendingTransforms == null) {
                pendingTransforms = new HashSet<>();
            }
            pendingTransforms.add(t);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Removing the last registered transform suspends the delegate. Removing an unknown transform,
     * or removing one when none is registered, only logs.
     */
    @Override
    public final void unregisterCallbacks(TransformedResultImpl
            t) {
        lock.lock();
        try {
            if (pendingTransforms == null) {
                Log.wtf("GoogleApiClientImpl", "Attempted to remove pending transform when no transforms are registered.", new Exception());
            } else if (!this.pendingTransforms.remove(t)) {
                Log.wtf("GoogleApiClientImpl", "Failed to remove pending transform - this may lead to memory leaks!", new Exception());
            } else if (!hasPendingTransforms()) {
                currentDelegate.suspend();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reports whether any transform is registered; false when the set was never created.
     */
    final boolean hasPendingTransforms() {
        boolean isEmpty;
        lock.lock();
        try {
            if (pendingTransforms == null) {
                return false;
            }
            isEmpty = this.pendingTransforms.isEmpty();
        } finally {
            lock.unlock();
        }
        return !isEmpty;
    }

    /**
     * Captures dump output with an empty prefix into a string.
     */
    final String dumpToString() {
        StringWriter stringWriter = new StringWriter();
        dump("", null, new PrintWriter(stringWriter), null);
        return stringWriter.toString();
    }

    /**
     * Prints this manager's context, resuming flag and queue sizes, then lets the delegate append
     * its own dump with the same prefix.
     */
    @Override
    public final void dump(String str, FileDescriptor fileDescriptor,
            PrintWriter printWriter, String[] strArr) {
        printWriter.append(str).append("mContext=").println(mContext);
        printWriter.append(str).append("mResuming=").print(resuming);
        printWriter.append(" mWorkQueue.size()=").print(workQueue.size());
        printWriter.append(" mUnconsumedApiCalls.size()=").println(
                unconsumedApiCalls.pendingResults.size());
        ApiConnection delegate = currentDelegate;
        if (delegate != null) {
            delegate.dump(str, fileDescriptor, printWriter, strArr);
        }
    }

    /**
     * Derives a mode from the clients: 3 when none needs sign-in; 1 when some do and either no
     * Google sign-in API is present or optional is not preferred; 2 only when both are present and
     * preferOptional is true. For example, one sign-in client, no Google sign-in API and true
     * gives 1.
     */
    public static int computeSignInMode(Iterable<Api.Client> iterable, boolean preferOptional) {
        boolean requiresSignIn = false;
        boolean hasGoogleSignInApi = false;
        for (Api.Client client : iterable) {
            if (client.requiresSignIn()) {
                requiresSignIn = true;
            }
            if (client.isGoogleSignInApi()) {
                hasGoogleSignInApi = true;
            }
        }
        if (!requiresSignIn) {
            return 3;
        }
        if (!hasGoogleSignInApi || !preferOptional) {
            return 1;
        }
        return 2;
    }

    /**
     * Names used in mode mismatch messages; any other value reads UNKNOWN.
     */
    private static String signInModeToString(int signInMode) {
        switch (signInMode) {
            case 1:
                return "SIGN_IN_MODE_REQUIRED";
            case 2:
                return "SIGN_IN_MODE_OPTIONAL";
            case 3:
                return "SIGN_IN_MODE_NONE";
            default:
                return "UNKNOWN";
        }
    }


    /**
     * Produces the same output as dumpToString.
     */
    final String describe() {
        java.io.StringWriter out = new java.io.StringWriter();
        dump("", null, new java.io.PrintWriter(out), null);
        return out.toString();
    }
}
