// Stand-in for Play services' measurement config flag (PhenotypeFlag: a keyed value with a default); compile-only, no config source is read.
package android.app;

public class ConfigFlag<T> {
    private final String key;
    private final T defaultValue;

    public ConfigFlag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public T get() {
        return defaultValue;
    }

    public T get(T override) {
        return override != null ? override : defaultValue;
    }
}
