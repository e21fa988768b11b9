/*
 * Holds custom dimensions as integer index to string. getDimensions gives a read-only view, and
 * copyTo merges every entry into another CustomDimensions with putAll, overwriting any index the
 * target already has.
 */
package android.app;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CustomDimensions extends ExtendableValue {

    private Map<Integer, String> dimensions = new HashMap<>(4);

    @Override
    public String toString() {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<Integer, String> entry : dimensions.entrySet()) {
            // Each key is renamed for display, so key 3 becomes "dimension3" before describe
            // formats the map.
            map.put("dimension" + entry.getKey(), entry.getValue());
        }
        return describe(map);
    }

    public CustomDimensions() {}

    public Map<Integer, String> getDimensions() {
        return Collections.unmodifiableMap(dimensions);
    }

    @Override
    public final void copyTo(ExtendableValue copyTo) {
        ((CustomDimensions) copyTo).dimensions.putAll(dimensions);
    }
}
