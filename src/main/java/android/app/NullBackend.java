/*
 * A backend with no storage: every load reports an empty list at once, and dispatched entries are
 * dropped.
 */
package android.app;

import java.util.ArrayList;
import java.util.List;

final class NullBackend implements DataLayer.Backend {
    @Override
    public final void requestLoad(LoadCallback callback) {
        // Calling back synchronously releases the data layer's latch during its constructor.
        callback.onLoaded(new ArrayList());
    }

    @Override
    public final void dispatch(List<DataLayer.KeyValue> codes, long lifetime) {
    }
}
