/*
 * Holds the application context obtained from the given context, and rejects a null input or a
 * null application context.
 */
package android.app;

import android.content.Context;

public final class AppContextHolder {
    final Context appContext;

    public AppContextHolder(Context appContext) {
        Preconditions.checkNotNull(appContext);
        appContext = appContext.getApplicationContext();
        Preconditions.checkNotNull(appContext);
        this.appContext = appContext;
    }
}
