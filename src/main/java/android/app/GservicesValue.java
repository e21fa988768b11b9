/*
 * Base for typed settings named by a key with a default value; the static factories pick one
 * subclass per value type, so callers get a GservicesValue typed to match. Every instance carries
 * its own slot for a cached value, while the lock, codeCache and flag counter are static and
 * shared by all instances.
 */
package android.app;

public abstract class GservicesValue<T> {
    private static final Object LOCK = new Object();
    private static Code codeCache = null;
    private static int flagCount = 0;
    protected final T defaultValue;
    protected final String key;
    private T cachedValue = null;

    interface Code {
    }

    /**
     * Key and default are stored as given without checks, so either may be null.
     */
    protected GservicesValue(String str, T t) {
        this.key = str;
        this.defaultValue = t;
    }

    /**
     * Each factory picks the subclass for its value type; ofBoolean boxes its primitive boolean.
     */
    public static GservicesValue<String> ofString(String str, String str2) {
        return new StringGservicesValue(str, str2);
    }

    public static GservicesValue<Boolean> ofBoolean(String str, boolean z) {
        return new BooleanGservicesValue(str, z);
    }

    public static GservicesValue<Long> ofLong(String str, Long l) {
        return new LongGservicesValue(str, l);
    }

    public static GservicesValue<Integer> ofInteger(String str, Integer num) {
        return new IntegerGservicesValue(str, num);
    }

    public static GservicesValue<Float> ofFloat(String str, Float f) {
        return new FloatGservicesValue(str, f);
    }
}
