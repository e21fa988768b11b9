/*
 * Wraps the application context taken from a given Context, rejecting a null input or a null
 * application context at construction; both getters return that same application context.
 */
package android.app;

import android.content.Context;

public final class ApplicationContextProvider {
    private final Context applicationContext;

    private final Context storedContext;

    public ApplicationContextProvider(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext, "Application context can't be null");
        this.applicationContext = applicationContext;
        // The stored context is the same application context, not the Context passed in.
        this.storedContext = this.applicationContext;
    }

    public final Context getApplicationContext() {
        return this.applicationContext;
    }

    public final Context getStoredContext() {
        return this.storedContext;
    }
}
