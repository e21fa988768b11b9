/*
 * Presents two ConnectionStateManager groups as one ApiConnection: authClient holds the clients
 * that require sign-in and anonClient holds the rest. Each operation is routed by its client key
 * through an unmodifiable key-to-group map. connect starts both groups. finishConnection, run
 * under connectionLock, then merges the group results kept in authResult and anonResult into one
 * success or failure report to the ClientConnectionManager. connectionMode records the current
 * attempt, and when an attempt is finished or dropped the weakly held completion callbacks are run
 * and cleared.
 */
package android.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

final class CompositeConnectionManager
implements ApiConnection {
    private Bundle savedBundle;
    /**
     * Weak keys let callbacks held nowhere else drop out; completePending runs whatever remains
     * and then empties the set.
     */
    private final Set<CompletionCallback> pendingCallbacks = Collections.newSetFromMap(new WeakHashMap<CompletionCallback, Boolean>());

    final ConnectionStateManager anonClient;
    final ConnectionStateManager authClient;

    private final Map<Api.ClientKey<?>, ConnectionStateManager> clientMap;
    final Lock connectionLock;
    private final ClientConnectionManager apiManager;
    /**
     * A null result means that group has not reported since the last connect, disconnect or
     * suspend.
     */
    ConnectionResult authResult;
    ConnectionResult anonResult;
    boolean pending;
    /**
     * The values tested are 0, 1 and 2. connect sets 2 and disconnect resets to 0, and the log
     * text calls 0 CONNECTION_MODE_NONE.
     */
    @GuardedBy(value="mLock")
    private int connectionMode;

    private final Api.Client signInClient;
    private final Looper looper;
    private final Context mContext;

    /**
     * Partitions the clients by requiresSignIn, then splits the isOptional map and the per-API
     * callbacks to match, so each group receives only its own APIs. For example, with client A
     * requiring sign-in and client B not, an API whose client key is B's goes to the anonymous
     * group along with its callbacks. A client whose providesSignIn is true becomes the sign-in
     * client; if several do, the last one iterated wins.
     */
    public static CompositeConnectionManager create(Context context, ClientConnectionManager clientConnectionManager, Lock lock, Looper looper, Availability availability, Map<Api.ClientKey<?>, Api.Client> map, ClientSettings clientSettings, Map<Api<?>, Boolean> map2, Api.ClientBuilder<? extends SignInClient, SignInOptions> code, ArrayList<PerApiConnectionCallbacks> arrayList) {
        Api.Client client;
        Api.Client signInClient = null;
        ArrayMap arrayMap = new ArrayMap();
        ArrayMap arrayMap2 = new ArrayMap();
        for (Map.Entry<Api.ClientKey<?>, Api.Client> entry : map.entrySet()) {
            client = entry.getValue();
            if (client.providesSignIn()) {
                signInClient = client;
            }
            if (client.requiresSignIn()) {
                arrayMap.put(entry.getKey(), client);
                continue;
            }
            arrayMap2.put(entry.getKey(), client);
        }
        // A configuration where no client requires sign-in is rejected before anything is built.
        Preconditions.checkArgument(!arrayMap.isEmpty(), "CompositeGoogleApiClient should not be used without any APIs that require sign-in.");
        ArrayMap arrayMap3 = new ArrayMap();
        ArrayMap arrayMap4 = new ArrayMap();
        for (Api api : map2.keySet()) {
            Api.ClientKey clientKey = api.getClientKey();
            if (arrayMap.containsKey(clientKey)) {
                arrayMap3.put(api, map2.get(api));
                continue;
            }
            // An API whose client key is in neither partition throws IllegalStateException, as
            // does a callback below whose API is in neither split map.
            if (!arrayMap2.containsKey(clientKey)) {
                throw new IllegalStateException("Each API in the isOptionalMap must have a corresponding client in the clients map.");
            }
            arrayMap4.put(api, map2.get(api));
        }
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        int i = arrayList.size();
        int n = 0;
        while (n < i) {
            Object element = arrayList.get(n);
            ++n;
            PerApiConnectionCallbacks callbacks = (PerApiConnectionCallbacks) element;
            if (arrayMap3.containsKey(callbacks.api)) {
                arrayList2.add(callbacks);
                continue;
            }
            if (!arrayMap4.containsKey(callbacks.api)) {
                throw new IllegalStateException("Each ClientCallbacks must have a corresponding API in the isOptionalMap");
            }
            arrayList3.add(callbacks);
        }
        return new CompositeConnectionManager(context, clientConnectionManager, lock, looper, availability, arrayMap, arrayMap2, clientSettings, code, signInClient, arrayList2, arrayList3, arrayMap3, arrayMap4);
    }

    private CompositeConnectionManager(Context context, ClientConnectionManager callback, Lock lock, Looper looper, Availability availability, Map<Api.ClientKey<?>, Api.Client> map, Map<Api.ClientKey<?>, Api.Client> map2, ClientSettings clientSettings, Api.ClientBuilder<? extends SignInClient, SignInOptions> code, Api.Client client, ArrayList<PerApiConnectionCallbacks> arrayList, ArrayList<PerApiConnectionCallbacks> arrayList2, Map<Api<?>, Boolean> map3, Map<Api<?>, Boolean> map4) {
        this.connectionMode= 0;
        this.authResult= null;
        this.anonResult= null;
        this.pending= false;
        this.mContext = context;
        this.apiManager = callback;
        this.connectionLock = lock;
        this.looper = looper;
        this.signInClient = client;
        // The anonymous group is built without ClientSettings or a sign-in builder; only the auth
        // group receives them.
        this.anonClient = new ConnectionStateManager(this.mContext, this.apiManager, lock, looper, availability, map2, null, map4, null, arrayList2, new ConnectionCallbacksPrimary(this));
        this.authClient = new ConnectionStateManager(this.mContext, this.apiManager, lock, looper, availability, map, clientSettings, map3, code, arrayList, new ConnectionCallbacksSecondary(this));
        ArrayMap<Api.ClientKey<?>,ConnectionStateManager> arrayMap = new ArrayMap<Api.ClientKey<?>,ConnectionStateManager>();
        for (Api.ClientKey<?> clientKey : map2.keySet()) {
            arrayMap.put(clientKey, this.anonClient);
        }
        // The two key sets come from one partition in create, so they do not overlap and each key
        // maps to exactly one group.
        for (Api.ClientKey<?> clientKey : map.keySet()) {
            arrayMap.put(clientKey, this.authClient);
        }
         this.clientMap = Collections.unmodifiableMap(arrayMap);
    }

    final void mergeBundle(Bundle bundle) {
        // The first non-null bundle is kept itself, not copied, and later ones are added into it,
        // so a later value replaces an earlier one under the same key.
        if (this.savedBundle == null) {
            this.savedBundle = bundle;
        } else if (bundle != null) {
            this.savedBundle.putAll(bundle);
        }
    }

    @Override
    public final boolean isConnected() {
        this.connectionLock.lock();
        try {
            if (this.anonClient.isConnected()) {
                // Connected needs the anonymous group connected plus one of these: the auth group
                // connected, the anonymous result carrying error code 4, or mode 1.
                if (!this.authClient.isConnected() && !this.isSignInRequired() && this.connectionMode != 1) {
                    return false;
                }
                return true;
            }
            return false;
        }
        finally {
            this.connectionLock.unlock();
        }
    }

    @Override
    public final boolean isConnecting() {
        this.connectionLock.lock();
        try {
            boolean bl = this.connectionMode == 2;
            return bl;
        }
        finally {
            this.connectionLock.unlock();
        }
    }

    @Override
    @GuardedBy(value="mLock")
    public final void suspend() {
        this.anonClient.suspend();
        this.authClient.suspend();
    }

    @Override
    @GuardedBy(value="mLock")
    public final <A extends Api.AnyClient, R extends Result, T extends ApiOperations.Operation<R, A>> T execute(T t) {
        // While the anonymous result carries error code 4, auth-group operations fail at once with
        // status code 4 and the sign-in PendingIntent instead of reaching authClient.
        if (this.usesAuthClient(t)) {
            if (this.isSignInRequired()) {
                t.setFailedResult(new Status(4, null, this.getSignInPendingIntent()));
                return t;
            }
            return this.authClient.execute(t);
        }
        return this.anonClient.execute(t);
    }

    @Override
    @GuardedBy(value="mLock")
    public final <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends Result, A>> T enqueue(T t) {
        if (this.usesAuthClient(t)) {
            if (this.isSignInRequired()) {
                t.setFailedResult(new Status(4, null, this.getSignInPendingIntent()));
                return t;
            }
            return this.authClient.enqueue(t);
        }
        return this.anonClient.enqueue(t);
    }

    @Override
    @GuardedBy(value="mLock")
    public final void connect() {
        // Clearing both results and the pending flag first keeps finishConnection from acting on
        // the results of an earlier attempt.
        this.connectionMode = 2;
        this.pending = false;
        this.anonResult = null;
        this.authResult = null;
        this.anonClient.connect();
        this.authClient.connect();
    }

    @Override
    @GuardedBy(value="mLock")
    public final void disconnect() {
        this.anonResult = null;
        this.authResult = null;
        this.connectionMode = 0;
        this.anonClient.disconnect();
        this.authClient.disconnect();
        // Waiting completion callbacks are released here even though no result was reported.
        this.completePending();
    }

    @Override
    public final void dump(String indent, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(indent).append("authClient").println(":");
        this.authClient.dump(String.valueOf(indent).concat("  "), fd, writer, args);
        writer.append(indent).append("anonClient").println(":");
        this.anonClient.dump(String.valueOf(indent).concat("  "), fd, writer, args);
    }

    @GuardedBy(value="mLock")
    final void finishConnection() {
        // The auth group succeeded. If the anonymous group has not reported yet, nothing happens.
        // If it failed without code 4, mode 1 just releases the callbacks, while other modes
        // report the anonymous failure and disconnect that group.
        if (CompositeConnectionManager.isSuccessResult(this.authResult)) {
            if (!CompositeConnectionManager.isSuccessResult(this.anonResult) && !this.isSignInRequired()) {
                if (this.anonResult != null) {
                    if (this.connectionMode == 1) {
                        this.completePending();
                    } else {
                        this.notifyFailure(this.anonResult);
                        this.anonClient.disconnect();
                    }
                } else {
                    return;
                }
            } else {
                // Reached when both groups succeeded or the anonymous group returned code 4. Mode
                // 2 delivers the saved bundle and then releases the callbacks, mode 1 only
                // releases them, and mode 0 is logged.
                int n = this.connectionMode;
                if (n != 1) {
                    if (n != 2) {
                        Log.wtf((String)"CompositeGAC", (String)"Attempted to call success callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", (Throwable)new AssertionError());
                    } else {
                        this.apiManager.onBundleReceived(this.savedBundle);
                        this.completePending();
                    }
                } else {
                    this.completePending();
                }
                this.connectionMode = 0;
            }
        } else if (this.authResult != null && CompositeConnectionManager.isSuccessResult(this.anonResult)) {
            this.authClient.disconnect();
            this.notifyFailure(this.authResult);
        } else if (this.authResult != null && this.anonResult != null) {
            ConnectionResult connectionResult = this.authResult;
            // Both failed: the result of the group with the larger activeCount is reported, and a
            // tie goes to the auth group. For example, auth 1 and anon 3 reports anonResult. Until
            // both groups have reported, nothing is done.
            if (this.authClient.activeCount < this.anonClient.activeCount) {
                connectionResult = this.anonResult;
            }
            this.notifyFailure(connectionResult);
        }
    }

   @GuardedBy(value="mLock")
    private final void notifyFailure(ConnectionResult connectionResult) {
        // Only mode 2 passes the failure to the ClientConnectionManager; mode 1 just releases
        // callbacks and mode 0 is logged. Every path leaves the mode at 0.
        int n = this.connectionMode;
        if (n != 1) {
            if (n != 2) {
                Log.wtf((String)"CompositeGAC", (String)"Attempted to call failure callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", (Throwable)new Exception());
            } else {
                this.apiManager.onStatusChanged(connectionResult);
                this.completePending();
            }
        } else {
            this.completePending();
        }
        this.connectionMode = 0;
    }

    @GuardedBy(value="mLock")
    private final void completePending() {
        Iterator<CompletionCallback> itr= this.pendingCallbacks.iterator();
        while(itr.hasNext()) {
        	itr.next().onComplete();
        }
        this.pendingCallbacks.clear();
    }

    /**
     * Forwards the interruption and clears both results, so the next finishConnection waits for
     * fresh reports from both groups.
     */
    @GuardedBy(value="mLock")
    final void suspend(int n, boolean flag) {
        this.apiManager.onInterrupted(n, flag);
        this.anonResult = null;
        this.authResult = null;
    }

    @GuardedBy(value="mLock")
    private final boolean isSignInRequired() {
        return this.anonResult != null && this.anonResult.getErrorCode() == 4;
    }

    private final boolean usesAuthClient(ApiOperations.Operation<? extends Result, ? extends Api.AnyClient> code) {
        Api.ClientKey<?> clientKey = code.getClientKey();
        // An operation whose client key was not configured fails this state check instead of
        // returning false.
        Preconditions.checkState(this.clientMap.containsKey(clientKey), "GoogleApiClient is not configured to use the API required for this call.");
        return this.clientMap.get(clientKey).equals(this.authClient);
    }

    private final PendingIntent getSignInPendingIntent() {
        // Without a sign-in client no intent exists, so failed operations carry a null resolution.
        if (this.signInClient == null) {
            return null;
        }
        // The request code is the identity hash of the ClientConnectionManager.
        return PendingIntent.getActivity(this.mContext, System.identityHashCode(this.apiManager), this.signInClient.getSignInIntent(), 134217728);
    }

    private static boolean isSuccessResult(ConnectionResult connectionResult) {
        // A null result counts as not a success, which covers results still pending.
        return connectionResult != null && !connectionResult.isError();
    }
}
