/*
 * Base client for a Play services binder interface that takes its account and scopes from
 * ClientSettings and adapts GoogleApiClient callbacks to the ServiceClient callback types. The
 * constructor passes the wrapped listeners and the client tag to ServiceClient, then stores the
 * account and the validated union of all scopes. Subclasses may override expandScopes, but
 * validateScopes rejects any result that adds a scope not already present.
 */
package android.app;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public abstract class GmsClient<T extends IInterface> extends ServiceClient<T> implements Api.Client, GmsClientEvents.Connectable {
    private final Account account;
    private final Set<Scope> scopes;
    private final ClientSettings clientSettings;

    /**
     * Uses the process-wide supervisor and the shared availability instance; unlike the other
     * constructor, it requires non-null callbacks and listener.
     */
    protected GmsClient(
            Context context, Looper looper, int supervisorActionServiceId, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        this(context, looper, ClientSupervisor.getInstance(context), GoogleApiAvailability.getInstance(),
                supervisorActionServiceId, clientSettings, Preconditions.checkNotNull(callbacks),
                Preconditions.checkNotNull(listener));
    }

    protected GmsClient(
            Context context, Looper looper, ClientSupervisor supervisor, GoogleApiAvailability availability,
            int supervisorActionServiceId, ClientSettings clientSettings, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener listener) {
        // The wrappers are built inside the super call, which must come first; a null callbacks or
        // listener is passed on as null rather than wrapped.
        super(context, looper, supervisor, availability, supervisorActionServiceId,
                wrapConnectionCallbacks(callbacks), wrapConnectionFailedListener(listener),
                clientSettings.getClientTag());

        this.clientSettings = clientSettings;
        this.account = clientSettings.getAccount();
        this.scopes = validateScopes(clientSettings.getAllScopes());
    }

    /**
     * Example: for input {A, B}, an override returning {A} passes and is stored, while one
     * returning {A, C} throws IllegalStateException because C was not in the input.
     */
    private final Set<Scope> validateScopes(Set<Scope> scopes) {
        Set<Scope> remappedScopes = expandScopes(scopes);
        for (Scope scope : remappedScopes) {
            if (!scopes.contains(scope)) {
                throw new IllegalStateException(
                        "Expanding scopes is not permitted, use implied scopes instead");
            }
        }
        return remappedScopes;
    }

    @Override
    public final Account getAccount() {
        return account;
    }

    /**
     * The default returns the set unchanged; overrides may only return scopes from the given set.
     */
    protected Set<Scope> expandScopes(Set<Scope> scopes) {
        return scopes;
    }

    @Override
    protected final Set<Scope> getScopes() {
        return scopes;
    }

    private static ServiceClient.ConnectionCallbacks wrapConnectionCallbacks(
            final GoogleApiClient.ConnectionCallbacks callbacks) {
        if (callbacks == null) {
            return null;
        }
        return new ConnectionCallbacksWrapper(callbacks);
    }

    private static ServiceClient.ConnectionFailedListener wrapConnectionFailedListener(
            final GoogleApiClient.OnConnectionFailedListener listener) {
        if (listener == null) {
            return null;
        }
        return new ConnectionFailedWrapper(listener);
    }

    /**
     * Satisfies Api.Client's getMinApkVersion, which AvailabilityCache.checkAvailability reads, by
     * returning ServiceClient's value.
     */
    @Override
    public int getMinApkVersion() {
        return super.getMinApkVersion();
    }
}
