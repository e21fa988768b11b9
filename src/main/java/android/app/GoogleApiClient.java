/*
 * Defines the abstract client, its connection callback interfaces, and a Builder that assembles a
 * concrete client. The Builder collects APIs, their scopes and listeners. build() then creates one
 * Api.Client per added API with shared ClientSettings, allows at most one exclusive client and
 * forbids an account or extra scopes beside it, and wraps all clients in a
 * ClientConnectionManager. Each built client is recorded in a static weak set and, when an
 * auto-manage id was given, handed to AutoManager. Several non-abstract base methods throw
 * UnsupportedOperationException, so a subclass must override any of them that it uses.
 */
package android.app;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

public abstract class GoogleApiClient {

    /**
     * Callbacks for connection state changes of the client.
     */
    public interface ConnectionCallbacks {

        /**
         * Called when the client is temporarily disconnected.
         *
         * @param cause the reason for the disconnection
         */
        void onConnectionSuspended(int cause);

        /**
         * Called when the client is connected.
         *
         * @param connectionHint data provided to the client, may be null
         */
        void onConnected(Bundle connectionHint);
    }

    /**
     * Callback for failed connection attempts.
     */
    public interface OnConnectionFailedListener {

        /**
         * Called when there was an error connecting the client to the service.
         *
         * @param result the result describing the error
         */
        void onConnectionFailed(ConnectionResult result);
    }


    /**
     * A builder class to configure a new {@link GoogleApiClient} with the
     * desired set of APIs and callbacks.
     */
    public static final class Builder {

        /**
         * Receives every scope added; build() requires it to equal apiScopes whenever an exclusive
         * client is present.
         */
        private final Set<Scope> requestedScopes = new HashSet();
        /**
         * Holds only the scopes contributed by addApi.
         */
        private final Set<Scope> apiScopes = new HashSet();
        private final Context mContext;
        private final Map<Api<?>, ClientSettings.ApiScopes> clientOptions = new ArrayMap<>();
        private final Map<Api<?>, Api.ApiOptions> apiOptions = new ArrayMap<>();
        /**
         * -1 means no auto management; build() registers with AutoManager only for ids of zero or
         * more.
         */
        private int autoManageId = -1;
        private android.app.GoogleApiAvailability availability = GoogleApiAvailability
                .getInstance();
        private android.app.Api.ClientBuilder<? extends SignInClient, SignInOptions> signInApi = SignInApi.clientBuilder;
        private LifecycleActivity lifecycleActivity;
        private OnConnectionFailedListener connectionFailedListener;
        private Looper looper;
        private String packageName;
        private String contextClassName;
        private Account account;
        private final ArrayList<ConnectionCallbacks> connectionCallbacks = new ArrayList();
        private final ArrayList<OnConnectionFailedListener> connectionFailedListeners = new
                ArrayList();
        private int gravity;
        private boolean sessionStarted = false;
        private View view;

        /**
         * Looper, package name and class name are read from the given context, and the context
         * itself is kept as passed.
         */
        public Builder(Context mContext) {

            this.mContext = mContext;
            this.looper = mContext.getMainLooper();
            this.packageName = mContext.getPackageName();
            this.contextClassName = mContext.getClass().getName();
        }

        public final Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            Preconditions.checkNotNull(listener, "Listener must not be null");
            // Listeners are kept in call order, duplicates included, since an ArrayList is used.
            this.connectionCallbacks.add(listener);
            return this;
        }

        public final Builder addConnectionFailedListener(OnConnectionFailedListener listener) {
            Preconditions.checkNotNull(listener, "Listener must not be null");
            this.connectionFailedListeners.add(listener);
            return this;
        }

        public final Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            Preconditions.checkNotNull(api, "Api must not be null");
            // The api is stored with null options; adding the same api again replaces its entry,
            // and the set additions drop repeated scopes.
            this.apiOptions.put(api, null);
            // The scope provider is asked with null options, matching the null value stored above.
            List<Scope> list = api.getScopeProvider().getScopes(null);
            this.apiScopes.addAll(list);
            this.requestedScopes.addAll(list);
            return this;
        }

        /**
         * Settings are built from the fields as they are now, so anything added after this call is
         * not reflected in them.
         */
        public final ClientSettings buildClientSettings() {
            SignInOptions experimentFlags2 = SignInOptions.DEFAULT;
            // If the sign-in API was added, its options are used as SignInOptions; otherwise
            // DEFAULT.
            if (this.apiOptions.containsKey(SignInApi.signInApi)) {
                // When the sign-in API was added, its stored options become the sign-in options
                // instead of DEFAULT.
                experimentFlags2 = (SignInOptions) this.apiOptions.get(SignInApi.signInApi);
            }
            return new ClientSettings(
                    this.account,
                    this.requestedScopes,
                    this.clientOptions,
                    this.gravity,
                    this.view,
                    this.packageName,
                    this.contextClassName,
                    experimentFlags2);
        }


        public final GoogleApiClient build() {
            // An empty builder fails here, before any client is created.
            Preconditions.checkState(!this.apiOptions.isEmpty(), "must call addApi() to add at least one API");
            ClientSettings clientSettings = buildClientSettings();

            Api firstApi = null;
            Map apiOptionsMap = clientSettings.getApiOptions();
            Map arrayMap = new ArrayMap<>();
            Map arrayMap2 = new ArrayMap<>();
            ArrayList<PerApiConnectionCallbacks> clients = new ArrayList<>();
            boolean onlyGamesApiIncluded = false;
            for (Api<?> api : this.apiOptions.keySet()) {
                Object apiOption = this.apiOptions.get(api);
                // True when the settings' per-API options hold a non-null entry for this api; the
                // flag goes both into arrayMap and into the api's PerApiConnectionCallbacks.
                boolean z = apiOptionsMap.get(api) != null;
                arrayMap.put(api, Boolean.valueOf(z));
                PerApiConnectionCallbacks connectionCallbacks2 = new PerApiConnectionCallbacks(api, z);
                clients.add(connectionCallbacks2);
                Api.ClientBuilder<?, ?> clientBuilder = api.getClientBuilder();
                // The same per-API callbacks object serves as both the connection callbacks and
                // the failure listener for its client.
                Api.Client buildClient = ((Api.ClientBuilder) clientBuilder).buildClient(
                        this.mContext, this.looper, clientSettings, apiOption,
                        connectionCallbacks2, connectionCallbacks2);
                // Clients are keyed by the api's client key rather than by the api, so two apis
                // sharing a key leave only the later client.
                arrayMap2.put(api.getClientKey(), buildClient);
                // Only priority-1 builders touch this flag, and each sets it from whether its own
                // options are non-null, so the last such api wins. For example, a priority-1 api
                // with options followed by one without leaves the flag false.
                if (clientBuilder.getPriority() == 1) {
                    if (apiOption != null) {
                        z = true;
                    } else {
                        z = false;
                    }
                    onlyGamesApiIncluded = z;
                }
                // The first exclusive client is remembered, and a second one aborts the build.
                if (buildClient.isExclusive()) {
                    if (firstApi == null) {
                        firstApi = api;
                    } else {
                        String name = api.getName();
                        String firstName = firstApi.getName();
                        // The capacity adds 21, the length of " cannot be used with " between the
                        // two names.
                        throw new IllegalStateException(new StringBuilder(String.valueOf(name).length() + 21 + String.valueOf(firstName).length()).append(name).append(" cannot be used with ").append(firstName).toString());
                    }
                }
            }
            boolean contains;
            if (firstApi != null) {
                if (onlyGamesApiIncluded) {
                    String name = firstApi.getName();
                    // The capacity adds 82, the length of the fixed text around the name.
                    throw new IllegalStateException(new StringBuilder(String.valueOf(name).length() + 82).append("With using ").append(name).append(", GamesOptions can only be specified within GoogleSignInOptions.Builder").toString());
                }
                boolean equals;
                // When an exclusive client is present, an account set on the builder is rejected.
                if (this.account == null) {
                    contains = true;
                } else {
                    contains = false;
                }
                Preconditions.checkState(contains,
                        "Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead",
                        firstApi.getName());
                // Equal sets pass; any scope in requestedScopes beyond those addApi contributed
                // fails the build.
                equals = this.requestedScopes.equals(this.apiScopes);
                Preconditions.checkState(equals,
                        "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                        firstApi.getName());
            }
            // Computed from all built clients before the manager exists, then passed to it.
            int computeSignInMode = ClientConnectionManager.computeSignInMode(arrayMap2.values(), true);
            // Each build gets its own new ReentrantLock, plus both listener lists, the Api-to-flag
            // map and the key-to-client map.
            android.app.ClientConnectionManager
                    signInCoordinator = new android.app.ClientConnectionManager(this.mContext, new ReentrantLock(), this.looper, clientSettings, this.availability, this.signInApi, arrayMap, this.connectionCallbacks, this.connectionFailedListeners, arrayMap2, this.autoManageId, computeSignInMode, clients, false);
            // Adds under the set's own lock, as its GuardedBy annotation requires, since a
            // WeakHashMap-backed set is not synchronized.
            synchronized (sAllClients) {
                sAllClients.add(signInCoordinator);
            }
            // For a non-negative id, the AutoManager for lifecycleActivity receives the id, the
            // new client and connectionFailedListener.
            if (this.autoManageId >= 0) {
                AutoManager.forActivity(this.lifecycleActivity).addAutoManage
                        (this.autoManageId, signInCoordinator, this.connectionFailedListener);
            }
            return signInCoordinator;
        }
    }

    /**
     * Backed by a WeakHashMap, so a client drops out of the set once nothing else references it.
     */
    @GuardedBy("sAllClients")
    private static final Set<GoogleApiClient> sAllClients =
            Collections.newSetFromMap(new WeakHashMap<GoogleApiClient, Boolean>());

    /**
     * This default throws, so a subclass must override it to support callback registration.
     */
    public void registerCallbacks(TransformedResultImpl connection) {
        throw new UnsupportedOperationException();
    }

    public void unregisterCallbacks(TransformedResultImpl connection) {
        throw new UnsupportedOperationException();
    }

    public void stopAutoManage(int id) {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isConnecting();

    public abstract void disconnect();

    public abstract void connect();

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    public abstract boolean isConnected();

    public abstract void registerConnectionFailedListener(OnConnectionFailedListener callback);

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[]
            args);

    public abstract void unregisterConnectionFailedListener(OnConnectionFailedListener callback);

    public <A extends Api.AnyClient, T extends ApiOperations.Operation<? extends Result, A>> T execute(T operation) {
        throw new UnsupportedOperationException();
    }

    public <A extends Api.AnyClient, R extends Result, T extends ApiOperations
            .Operation<R, A>> T enqueue(T paramT) {
        throw new UnsupportedOperationException();
    }

}
