// Stand-in for Play services' Gservices-backed flag (com.google.android.gms.common.config
// GservicesValue): a key with its default value.
package android.app;

public class Flag<V> {
    private final String key;
    private final V defaultValue;

    private Flag(String key, V defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static Flag<Boolean> booleanFlag(String key, boolean defaultValue) {
        return new Flag<>(key, defaultValue);
    }

    public static Flag<String> stringFlag(String key, String defaultValue) {
        return new Flag<>(key, defaultValue);
    }

    public static Flag<Long> longFlag(String key, long defaultValue) {
        return new Flag<>(key, defaultValue);
    }

    public static Flag<Integer> intFlag(String key, int defaultValue) {
        return new Flag<>(key, defaultValue);
    }

    public static Flag<Float> floatFlag(String key, Float defaultValue) {
        return new Flag<>(key, defaultValue);
    }
}
