package android.app;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Base for filters that require a fixed set of keys, with subclasses deciding validity and
 * building a Value from a key map.
 */
abstract class KeyFilter {
    private final Set<String> keys = new HashSet<>();

    public Set<String> getKeys() {
        return keys;
    }

    /**
     * True when the given set holds every required key; an empty key set always matches.
     */
    final boolean containsAllKeys(Set<String> set) {
        return set.containsAll(keys);
    }

    public abstract boolean isValid();

    public abstract Value buildFromMap(Map<String, Value> map);
}
