package android.app;

import android.content.Context;

public final class AppContextHolder {
    final Context appContext;

    public AppContextHolder(Context appContext) {
        ArgumentChecks.checkNotNull(appContext);
        // Keeps the application context rather than the given one, and rejects null at both steps.
        appContext = appContext.getApplicationContext();
        ArgumentChecks.checkNotNull(appContext);
        this.appContext = appContext;
    }
}
