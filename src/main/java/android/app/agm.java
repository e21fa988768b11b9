package android.app;

/**
 * Base for typed entries that pair a String with a value of type T.
 */
public abstract class agm<T> {
    private static final Object LOCK = new Object();
    private static Code codeCache = null;
    private static int flagCount = 0;
    protected final T aUh;
    protected final String aUg;
    private T cachedValue = null;

    interface Code {
    }

    protected agm(String str, T t) {
        this.aUg = str;
        this.aUh = t;
    }

    /**
     * Each factory picks the subclass for its value type; do__2 boxes its primitive boolean.
     */
    public static agm<String> for__2(String str, String str2) {
        return new agr(str, str2);
    }

    public static agm<Boolean> do__2(String str, boolean z) {
        return new agn(str, z);
    }

    public static agm<Long> do__3(String str, Long l) {
        return new ago(str, l);
    }

    public static agm<Integer> do__4(String str, Integer num) {
        return new agp(str, num);
    }

    public static agm<Float> do__5(String str, Float f) {
        return new agq(str, f);
    }
}
