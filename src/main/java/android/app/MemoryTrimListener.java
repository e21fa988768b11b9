/*
 * Refreshes the TagManager when the app's UI is hidden and ignores the other memory and
 * configuration callbacks.
 */
package android.app;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

final class MemoryTrimListener implements ComponentCallbacks2 {
    private final TagManager listener;

    MemoryTrimListener(TagManager listener) {
        this.listener = listener;
    }

    @Override
    public final void onTrimMemory(int level) {
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN; other trim levels do nothing.
        if (level == 20) {
            this.listener.refresh();
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
    }

    @Override
    public final void onLowMemory() {
    }
}
