// Stand-in for Play services' measurement app-context holder; compile-only.
package android.app;

import android.content.Context;

public final class AppContextHelper {
    private static volatile Context context;

    private AppContextHelper() {
    }

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }
}
