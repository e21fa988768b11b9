// Stand-in for Google Analytics' internal value base (play-services-analytics-impl): a value that
// can be merged into another of its kind, and the text form its subclasses' toString uses.
package android.app;

import java.util.Map;
import java.util.TreeMap;

public abstract class ExtendableValue {

    public abstract void copyTo(ExtendableValue target);

    public static String mapToString(Map<String, ?> map) {
        return describe(map);
    }

    /** Entries in key order; null and empty values are left out. */
    protected static String describe(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(map).entrySet()) {
            Object value = e.getValue();
            if (value == null || value.toString().isEmpty()) continue;
            if (sb.length() > 1) sb.append(", ");
            sb.append(e.getKey()).append('=').append(value);
        }
        return sb.append('}').toString();
    }
}
