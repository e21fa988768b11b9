/*
 * Lock-based state machine that ClientConnectionManager uses as its connection delegate. Calls and
 * client callbacks are forwarded, under the shared lock, to the current ConnectionState object,
 * which starts idle. switchToConnecting, switchToConnected and switchToDisconnected replace that
 * object, run its begin and wake threads waiting on stateChanged. Work meant for the looper goes
 * through StateHandler, either as a StateTask that runs only if its state is still current or as
 * an exception rethrown there.
 */
package android.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectionStateManager implements ApiConnection,
        ClientConnectionHelper {

    /**
     * The lock passed in by the owning client manager, so state switches and the owner's resume
     * handling are serialized together.
     */
    final Lock lock;

    private final Context mContext;

    /**
     * Signalled after every state switch so that waiting threads can observe the new state.
     */
    private final Condition stateChanged;

    private final ClientSettings clientSettings;

    /**
     * Prints the current state, then each requested API's name followed by its client's dump,
     * indented two more spaces.
     */
    @Override
    public void dump(String str, FileDescriptor fileDescriptor,
            PrintWriter printWriter, String[] strArr) {
        String concat = String.valueOf(str).concat("  ");
        printWriter.append(str).append(
                "mState=").println(state);
        for (Api<?> api : requestedOptions.keySet()) {
            printWriter.append(str).append(
                    api.getName()).println(":");
            clientsByApi.get(api.getClientKey()).dump(concat, fileDescriptor,
                    printWriter, strArr);
        }
    }

    /**
     * Volatile so that isConnected and isConnecting can test it without the lock; the switch
     * methods replace it under the lock.
     */
    volatile ConnectionState state;

    final ClientConnectionManager client;

    final ConnectionCallbacks callbacks;

    final Map<Api.ClientKey<?>, Api.Client> clientsByApi;

    private final Map<Api<?>, Boolean> requestedOptions;

    private final Availability availability;

    int activeCount;

    /**
     * Per-client connection failures; cleared when a disconnect is reported as taking effect.
     */
    final Map<Api.ClientKey<?>, ConnectionResult> failures =
            new HashMap<>();

    private final Api.ClientBuilder<? extends SignInClient, SignInOptions> signInClientFactory;

    private final StateHandler handler;

    /**
     * Result recorded by the most recent switch to disconnected.
     */
    private ConnectionResult connectionResult;

    /**
     * Registers itself as the helper of each per-API callback and starts in the idle state;
     * connecting is left to connect().
     */
    public ConnectionStateManager(Context context,
            ClientConnectionManager client, Lock lock, Looper looper,
            Availability availability,
            Map<Api.ClientKey<?>, Api.Client> clients,
            ClientSettings clientSettings,
            Map<Api<?>, Boolean> requestedOptions,
            Api.ClientBuilder<? extends SignInClient, SignInOptions> signInClientFactory,
            ArrayList<PerApiConnectionCallbacks> callbacks,
            ConnectionCallbacks listener) {
        connectionResult = null;
        this.mContext = context;
        this.lock = lock;
        this.availability = availability;
        this.clientsByApi = clients;
        this.clientSettings = clientSettings;
        this.requestedOptions = requestedOptions;
        this.signInClientFactory = signInClientFactory;
        this.client = client;
        this.callbacks = listener;
        for (PerApiConnectionCallbacks f : callbacks) {
            f.setConnectionHelper(this);
        }
        handler = new StateHandler(this, looper);
        stateChanged = lock.newCondition();
        state = new IdleConnectionManager(this);
    }

    /**
     * Both execute and enqueue prepare the call before the current state decides whether to run it
     * or hold it.
     */
    @Override
    @GuardedBy("mLock")
    public <A extends Api.AnyClient, R extends Result, T extends ApiOperations.Operation<R, A>> T execute(T call) {
        call.prepare();
        return state.execute(call);
    }

    @Override
    @GuardedBy("mLock")
    public <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends Result, A>> T enqueue(T call) {
        call.prepare();
        return (T) state.enqueue((ApiOperations.Operation) call);
    }

    @Override
    @GuardedBy("mLock")
    public void connect() {
        state.connect();
    }

    @Override
    @GuardedBy("mLock")
    public void disconnect() {
        if (state.disconnect()) {
            failures.clear();
        }
    }

    /**
     * Each switch follows the same order under the lock: replace the state, begin it, then wake
     * waiters, so a woken thread sees a state that has already begun.
     */
    final void switchToConnecting() {
        lock.lock();
        try {
            state = new ClientConnecting(this, clientSettings, requestedOptions,
                    availability, signInClientFactory, lock, mContext);
            state.begin();
            stateChanged.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Reaching the connected state also ends the owner's resuming phase, cancelling its retry and
     * timeout messages.
     */
    final void switchToConnected() {
        lock.lock();
        try {
            client.cancelResume();
            state = new ClientConnector(this);
            state.begin();
            stateChanged.signalAll();
        } finally {
            lock.unlock();
        }
    }

    final void switchToDisconnected(ConnectionResult result) {
        lock.lock();
        try {
            connectionResult = result;
            state = new IdleConnectionManager(this);
            state.begin();
            stateChanged.signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Both checks go by the state's type: connected means ClientConnector and connecting means
     * ClientConnecting.
     */
    @Override
    public boolean isConnected() {
        return state instanceof ClientConnector;
    }

    @Override
    public boolean isConnecting() {
        return state instanceof ClientConnecting;
    }

    /**
     * Pending work is aborted only in the connected state; otherwise nothing happens.
     */
    @Override
    @GuardedBy("mLock")
    public void suspend() {
        if (isConnected()) {
            ((ClientConnector) state).abortPending();
        }
    }

    /**
     * Client callbacks take the lock and are handled by whichever state is current at that moment.
     */
    @Override
    public void onFailure(ConnectionResult result, Api<?> api, boolean background) {
        lock.lock();
        try {
            state.reportCompletion(result, api, background);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        lock.lock();
        try {
            state.onConnected(connectionHint);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        lock.lock();
        try {
            state.onConnectionSuspended(cause);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Hands the task to the looper as message 1; StateHandler then runs it only if the state has
     * not changed since the task was created.
     */
    final void postStateTask(StateTask task) {
        Message obtained = this.handler.obtainMessage(1, task);
        this.handler.sendMessage(obtained);
    }

    /**
     * Message 2 makes StateHandler rethrow the exception on the looper thread.
     */
    final void postException(RuntimeException runtimeException) {
        Message obtainMessage = this.handler.obtainMessage(2, runtimeException);
        this.handler.sendMessage(obtainMessage);
    }
}
