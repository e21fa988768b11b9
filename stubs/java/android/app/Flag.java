// Stand-in for Play services' Gservices-backed flag (com.google.android.gms.common.config
// GservicesValue): a key with its default value, as ConfigFlag (the Phenotype flag) holds them.
package android.app;

public class Flag<V> extends ConfigFlag<V> {
    private Flag(String key, V defaultValue) {
        super(key, defaultValue);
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
