/*
 * Loads a value from a Context; AbstractValueCache calls it when there is no fallback.
 */
package android.app;

import android.content.Context;

public interface ContextValueLoader<T> {
    T load(Context context) throws Exception;
}
