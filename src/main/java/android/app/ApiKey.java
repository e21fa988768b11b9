/*
 * Identifies an API plus its options value for use as a hash key. Keys built with forValue are
 * equal when both api and options are equal. Keys built with forApiOnly are equal only to
 * themselves and hash by identity, so each one stands apart from every other key.
 */
package android.app;

public final class ApiKey<O> {
    private final boolean anonymous;
    private final Api<O> api;
    private final int cachedHash;
    private final O optionsValue;

    public static <O> ApiKey<O> forValue(Api<O> api, O optionsValue) {
        return new ApiKey<O>(api, optionsValue);
    }
    public static <O> ApiKey<O> forApiOnly(Api<O> api) {
        return new ApiKey<O>(api);
    }

    private ApiKey(Api<O> api,  O optionsValue) {
        anonymous = false;
        this.api = api;
        this.optionsValue = optionsValue;
        // The hash is computed once; both inputs are final, so it stays consistent with equals.
        cachedHash = Objects.hashCode(this.api, this.optionsValue);
    }
    private ApiKey(Api<O> api) {
        anonymous = true;
        this.api = api;
        this.optionsValue = null;
        cachedHash = System.identityHashCode(this);
    }

    public final String getApiName() {
        return api.getName();
    }
    @Override
    public final int hashCode() {
        return cachedHash;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean anon = true;
        boolean anon2 = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKey)) {
            anon2 = false;
        }
        if (anon2) {
            ApiKey objKey = (ApiKey) obj;
            // An anonymous key on either side forces false, since same-instance equality was
            // already handled above.
            if (anonymous || objKey.anonymous) {
                anon = false;
            }
            return (anon && Objects.equal(this.api, objKey.api) && Objects.equal(this.optionsValue, objKey.optionsValue));
        }
        return false;
    }
}
