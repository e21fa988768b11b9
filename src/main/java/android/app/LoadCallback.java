/*
 * Receives the stored key/value entries once a backend load completes.
 */
package android.app;

import java.util.List;

public interface LoadCallback {
    void onLoaded(List<DataLayer.KeyValue> list);
}
