/*
 * Value cache that keeps its value in a field, so the value lasts only as long as this object. The
 * Context argument is not used when reading or writing.
 */
package android.app;

import android.content.Context;

public class MemoryValueCache<T> extends AbstractValueCache<T> {
    private T cachedValue;

    /**
     * Creates the cache with no fallback cache.
     */
    public MemoryValueCache() {
        this(null);
    }

    public MemoryValueCache(ValueCache<T> fallback) {
        super(fallback);
    }

    @Override
    protected T readCache(Context context) {
        return this.cachedValue;
    }

    @Override
    protected void writeCache(Context context, T value) {
        this.cachedValue = value;
    }
}
