package android.app;

import android.content.Context;

/**
 * Cache layer that may chain to a fallback layer; subclasses supply only storage read and write.
 */
public abstract class AbstractValueCache<T> implements ValueCache<T> {
    private final ValueCache<T> fallback;

    protected abstract T readCache(Context context);

    protected abstract void writeCache(Context context, T value);

    public AbstractValueCache(ValueCache<T> fallback) {
        this.fallback = fallback;
    }

    // On a cache miss the value comes from the fallback cache, or else from the loader, and is stored.
    @Override
    public final synchronized T get(Context context, ContextValueLoader<T> loader) throws Exception {
        T cache = readCache(context);
        if (cache == null) {
            // With a fallback, the loader is handed down instead of being called here.
            cache = this.fallback != null ? this.fallback.get(context, loader) : loader.load(context);
            store(context, cache);
        }
        return cache;
    }

    private void store(Context context, T value) {
        // A null result is never cached; the exception reaches the caller of get.
        if (value == null) {
            throw new NullPointerException();
        }
        writeCache(context, value);
    }
}
