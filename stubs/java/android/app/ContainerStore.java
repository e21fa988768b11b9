// Stand-in for Tag Manager's data-layer store (a database on the device); it keeps nothing, so
// loading finishes at once with no stored values.
package android.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

class ContainerStore implements DataLayer.Backend {
    ContainerStore(Context context) {
    }

    @Override
    public void requestLoad(LoadCallback callback) {
        new CallbackTask(this, callback).run();
    }

    @Override
    public void dispatch(List<DataLayer.KeyValue> items, long lifetimeMs) {
    }

    List<DataLayer.KeyValue> getItems() {
        return new ArrayList<>();
    }
}
