/*
 * Replays the entries a backend loaded into the data layer, then releases the latch that push
 * waits on.
 */
package android.app;

import java.util.List;

final class DataLayerCallback implements LoadCallback {
    private final DataLayer dataLayer;

    DataLayerCallback(DataLayer owner) {
        this.dataLayer = owner;
    }

    @Override
    public final void onLoaded(List<DataLayer.KeyValue> states) {
        for (DataLayer.KeyValue state : states) {
            // Calls processPush instead of push, because push waits on the latch that is only
            // released below.
            this.dataLayer.processPush(DataLayer.toNestedMap(state.key, state.mValue));
        }
        this.dataLayer.loadedLatch.countDown();
    }
}
