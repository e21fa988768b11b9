/*
 * Tag keeps named Value properties plus a pushAfterEvaluate value. putProperty replaces any value
 * already under the key, and getProperties returns a read-only view that reflects later puts.
 */
package android.app;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Tag {

    private Map<String, Value> properties = new HashMap<>();
    private Value pushAfterEvaluate;

    public final void putProperty(String key, Value value) {
        properties.put(key, value);
    }

    public Tag() {
    }

    public Map<String, Value> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    public Value getPushAfterEvaluate() {
        return pushAfterEvaluate;
    }

    @Override
    public String toString() {
        return "Properties: " + getProperties() + " pushAfterEvaluate: " + getPushAfterEvaluate();
    }
}
