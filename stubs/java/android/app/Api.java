// Stand-in for Play services' com.google.android.gms.common.api.Api, which the decompiled internals in
// android.app name without an import: an API's name, its client key and the builder of its client.
// The internals call the client builder under several method names (buildClient, createClient, create,
// build): one chain here, a subclass overrides one of them.
package android.app;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class Api<O> {
    private final String name;
    private final ClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    @SuppressWarnings("unchecked")
    public <C extends Client> Api(String name, ClientBuilder<C, ?> clientBuilder, ClientKey<C> clientKey) {
        // A null name, builder or key is stored as given in this stub, unlike Play services, whose
        // Api constructor rejects a null client builder or client key with a null check.
        this.name = name;
        this.clientBuilder = (ClientBuilder<?, O>) clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public ClientKey<?> getClientKey() {
        return clientKey;
    }

    public ClientBuilder<?, O> getClientBuilder() {
        return clientBuilder;
    }

    /** The builder, read for its priority. */
    public ClientBuilder<?, O> getOptions() {
        return clientBuilder;
    }

    public ClientBuilder<?, O> getPriorityInfo() {
        return clientBuilder;
    }

    /** The builder, read for the scopes the API asks for. */
    public ClientBuilder<?, O> getScopeProvider() {
        return clientBuilder;
    }

    public interface NoOptions {
    }

    public interface ApiOptions extends NoOptions {
        interface HasOptions extends ApiOptions {
        }

        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }

        interface AccountOptions extends HasOptions, NotRequiredOptions {
            Account getAccount();
        }

        interface SignInAccountOptions extends HasOptions {
            GoogleSignInAccount getSignInAccount();
        }
    }

    public interface Options extends ApiOptions {
        interface HasOptions extends ApiOptions.HasOptions {
        }
    }

    public interface AnyClient {
    }

    public interface Client extends AnyClient {
        void connectWithListener(ServiceClient.ConnectionProgressListener listener);

        void disconnect();

        boolean isConnected();

        boolean isConnecting();

        void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes);

        Intent getSignInIntent();

        boolean hasDefaultAccount();

        boolean requiresGooglePlayServices();

        int getMinApkVersion();

        void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

        default IBinder getBinder() {
            return null;
        }

        default boolean requiresSignIn() {
            return false;
        }

        default boolean providesSignIn() {
            return false;
        }

        default boolean isGoogleSignInApi() {
            return false;
        }

        default boolean isOptional() {
            return false;
        }

        default boolean isExclusive() {
            return false;
        }
    }

    public static final class ClientKey<C extends Client> {
    }

    public abstract static class ClientBuilder<T extends Client, O> {
        public static final int PRIORITY_LOWEST = Integer.MAX_VALUE;

        public T buildClient(Context context, Looper looper, ClientSettings settings, O options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return createClient(context, looper, settings, options, connectionCallbacks, failedListener);
        }

        public T createClient(Context context, Looper looper, ClientSettings settings, O options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return create(context, looper, settings, options, connectionCallbacks, failedListener);
        }

        public T create(Context context, Looper looper, ClientSettings settings, O options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            throw new UnsupportedOperationException(getClass().getName() + " builds no client");
        }

        public T build(Context context, Looper looper, ClientSettings settings, O options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener failedListener) {
            return buildClient(context, looper, settings, options, connectionCallbacks, failedListener);
        }

        public List<Scope> getScopes(O options) {
            return Collections.emptyList();
        }

        public int getPriority() {
            return PRIORITY_LOWEST;
        }
    }

    public abstract static class ClientFactory<T extends Client, O> extends ClientBuilder<T, O> {
    }
}
