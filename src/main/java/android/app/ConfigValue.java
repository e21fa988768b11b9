/*
 * Pairs a backing Flag, built from the key and the second value, with a default taken from the
 * first value. get returns only that default.
 */
package android.app;

public final class ConfigValue<V> {
    private final Flag<V> source;
    private final V defaultValue;

    private ConfigValue(Flag<V> flag, V v) {
        // The flag must be non-null, but the default value is not checked.
        Preconditions.checkNotNull(flag);
        this.source = flag;
        this.defaultValue = v;
    }

    static ConfigValue<Boolean> newBoolean(String str, boolean z, boolean z2) {
        return new ConfigValue<>(Flag.booleanFlag(str, z2), z);
    }

    static ConfigValue<String> newString(String str, String str2, String str3) {
        return new ConfigValue<>(Flag.stringFlag(str, str3), str2);
    }

    static ConfigValue<Long> newLong(String str, long j, long j2) {
        return new ConfigValue<>(Flag.longFlag(str, j2), j);
    }

    static ConfigValue<Integer> newInteger(String str, int i, int i2) {
        return new ConfigValue<>(Flag.intFlag(str, i2), i);
    }

    // The default is f and the flag value is f2, as in the other factories.
    static ConfigValue<Float> newFloat(String str, float f, float f2) {
        return new ConfigValue<>(Flag.floatFlag(str, f2), f);
    }


    /**
     * Returns the value fixed at construction, so for newLong("k", 1, 2) get() yields 1.
     */
    public final V get() {
        return this.defaultValue;
    }
}
