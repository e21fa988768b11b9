package android.app;

import android.content.Context;

public interface eus<T> {
    /**
     * Implementations may call loader to produce a value they lack.
     */
    T get(Context context, eut<T> loader) throws Exception;
}
