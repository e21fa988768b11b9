/*
 * Contract for getting a value for a context, given a loader that produces it; implementations may
 * throw any exception.
 */
package android.app;

import android.content.Context;

public interface ValueCache<T> {
    T get(Context context, ContextValueLoader<T> loader) throws Exception;
}
