/*
 * Holds the account, requested scopes and per-API scope options a client connects with, plus a
 * Builder for the account, scopes, package and tag. The constructor replaces null scopes and
 * options with empty collections and precomputes allScopes as the union of the base scopes and
 * each ApiScopes entry. Only sessionId can change after construction, through setSessionId.
 */
package android.app;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public final class ClientSettings {
    private final Account account;
    private final Set<Scope> scopes;
    private final Map<Api<?>, ApiScopes> apiOptions;
    private final View view;
    private final int sessionType;
    private final String clientPackage;
    private final String clientTag;
    private final SignInOptions clientOptions;
    /**
     * Union of scopes and every apiOptions entry's scopes, fixed at construction.
     */
    private final Set<Scope> allScopes;
    private Integer sessionId;

    public ClientSettings(Account account, Set<Scope> scopes, Map<Api<?>, ApiScopes> apiOptions, int sessionType,
            View view, String clientPackage, String clientTag, SignInOptions clientOptions) {
        this.account = account;
        // A null set becomes the empty set; otherwise the caller's set is wrapped read-only rather
        // than copied, so later changes to it show through getScopes but not through allScopes.
        this.scopes = scopes == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(scopes);
        // Each value in this map and its scopes set must be non-null, or the union loop below
        // throws NullPointerException.
        this.apiOptions = apiOptions == null ? Collections.EMPTY_MAP : apiOptions;
        this.view = view;
        this.sessionType = sessionType;
        this.clientPackage = clientPackage;
        this.clientTag = clientTag;
        this.clientOptions = clientOptions;

        // Example: scopes {A} and options {api1: {B}, api2: {A, C}} give allScopes {A, B, C};
        // duplicates collapse because the target is a set.
        Set<Scope> hs = new HashSet<Scope>(this.scopes);
        for (ApiScopes apiScopes : this.apiOptions.values()) {
            hs.addAll(apiScopes.scopes);
        }
        this.allScopes = Collections.unmodifiableSet(hs);

    }

    /**
     * The Builder has no setter for apiOptions, view or sessionType, so built settings carry an
     * empty options map, a null view and session type 0.
     */
    public static final class Builder {
        private Account account;
        private ArraySet<Scope> scopes;
        private Map<Api<?>, ApiScopes> apiOptions;
        private int sessionType;
        private View view;
        private String clientPackage;
        private String clientTag;
        private SignInOptions clientOptions;

        public Builder() {
            sessionType = 0;
            clientOptions = SignInOptions.DEFAULT;
        }

        public final Builder setAccount(Account account) {
            this.account = account;
            return this;
        }

        /**
         * The scope set is created lazily; if addScopes is never called, build passes null and the
         * constructor substitutes an empty set.
         */
        public final Builder addScopes(Collection<Scope> scopes) {
            if (this.scopes == null) {
                this.scopes = new ArraySet();
            }
            this.scopes.addAll(scopes);
            return this;
        }

        public final Builder setClientPackage(String clientPackage) {
            this.clientPackage = clientPackage;
            return this;
        }

        public final Builder setClientTag(String clientTag) {
            this.clientTag = clientTag;
            return this;
        }

        public final ClientSettings build() {
            return new ClientSettings(
                    this.account, this.scopes, this.apiOptions, this.sessionType, this.view, this.clientPackage,
                    this.clientTag, this.clientOptions);
        }
    }

    @Nullable
    public final Account getAccount() {
        return this.account;
    }

    public final Account getAccountOrDefault() {
        if (this.account != null) {
            return this.account;
        }
        // Without an explicit account, a new placeholder Account of type com.google is built on
        // every call.
        return new Account("<<default account>>", "com.google");
    }

    public final Set<Scope> getScopes() {
        return this.scopes;
    }

    public final Set<Scope> getAllScopes() {
        return this.allScopes;
    }

    public final Map<Api<?>, ApiScopes> getApiOptions() {
        return this.apiOptions;
    }

    @Nullable
    public final String getClientPackage() {
        return this.clientPackage;
    }

    @Nullable
    public final String getClientTag() {
        return this.clientTag;
    }

    @Nullable
    public final SignInOptions getClientOptions() {
        return this.clientOptions;
    }

    @Nullable
    public final Integer getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Per-API scope entry whose scopes set the ClientSettings constructor merges into allScopes.
     */
    public static final class ApiScopes {
        public Set<Scope> scopes;
    }
}
