/*
 * Holds custom metrics as integer index to double value. getMetrics returns a read-only view, and
 * copyTo merges every entry into another CustomMetrics; the target must be that type or the cast
 * throws.
 */
package android.app;

import android.annotation.SuppressLint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CustomMetrics extends ExtendableValue {

    private Map<Integer, Double> metrics = new HashMap<>(4);

    @Override
    public String toString() {
        Map<String, Double> map = new HashMap<>();
        for (Map.Entry<Integer, Double> entry : metrics.entrySet()) {
            map.put("metric" + entry.getKey(), entry.getValue());
        }
        return describe(map);
    }

    /**
     * Suppresses the lint suggestion to replace the Integer-keyed HashMap with a SparseArray.
     */
    @SuppressLint("UseSparseArrays")
    public CustomMetrics() {}

    public Map<Integer, Double> getMetrics() {
        return Collections.unmodifiableMap(metrics);
    }

    @Override
    public final void copyTo(ExtendableValue copyTo) {
        ((CustomMetrics) copyTo).metrics.putAll(metrics);
    }
}
