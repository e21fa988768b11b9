/*
 * Resolves a typed configuration flag. A non-null override wins, and a missing ConfigFlags.config
 * yields the default. Otherwise the value comes from the flag's loader. On the main thread, get
 * returns the refreshedValue stored by an earlier worker-thread refresh, or the default if none
 * exists. Off the main thread, it first reloads refreshedValue for every registered flag under the
 * shared static cacheLock, then loads its own value afresh.
 */
package android.app;

public final class FlagValue<V> {
    /**
     * Static, so refreshes started from different flags are serialized against each other.
     */
    private static final Object cacheLock = new Object();
    private final V debugValue;
    private final V defaultValue;
    private final String flagKey;
    private final ValueLoader<V> loader;
    private final Object valueLock = new Object();
    private volatile V cachedValue = null;
    private volatile V refreshedValue = null;

    FlagValue(String flagKey, V defaultValue, V debugValue, ValueLoader<V> loader) {
        this.flagKey = flagKey;
        this.defaultValue = defaultValue;
        this.debugValue = debugValue;
        this.loader = loader;
    }

    public final String getKey() {
        return this.flagKey;
    }

    public final V get(V override) {
        synchronized (this.valueLock) {
            V cached = this.cachedValue;
        }
        if (override != null) {
            return override;
        }
        // Without a config, neither the cache nor the loader is consulted.
        if (ConfigFlags.config == null) {
            return this.defaultValue;
        }
        synchronized (cacheLock) {
            if (AnalyticsConfig.isMainThread()) {
                if (this.refreshedValue == null) {
                    return this.defaultValue;
                }
                override = this.refreshedValue;
                return override;
            } else if (AnalyticsConfig.isMainThread()) {
                throw new IllegalStateException("Tried to refresh flag cache on main thread or on package side.");
            } else {
                try {
                    // Reload the cached value of every registered flag.
                    for (FlagValue flag : ConfigFlags.flags) {
                        synchronized (cacheLock) {
                            if (AnalyticsConfig.isMainThread()) {
                                throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                            }
                            // A flag without a loader stores null, which main-thread reads then
                            // treat as the default.
                            flag.refreshedValue = flag.loader != null ? flag.loader.load() : null;
                        }
                    }
                } catch (SecurityException e) {
                    ConfigFlags.reportError(e);
                }
            }
        }
        // Loads directly rather than reading refreshedValue; a loader failure is reported and
        // answered with the default.
        if (this.loader == null) {
            return this.defaultValue;
        } else {
            try {
                return this.loader.load();
            } catch (SecurityException e2) {
                ConfigFlags.reportError(e2);
                return this.defaultValue;
            }
        }
    }
}
