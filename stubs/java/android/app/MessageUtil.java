// Stand-in for protobuf-nano's InternalNano (shared lock and array equality helpers); compile-only.
package android.app;

import java.util.Arrays;

public final class MessageUtil {
    public static final Object LAZY_INIT_LOCK = new Object();

    private MessageUtil() {
    }

    public static boolean equals(Object[] a, Object[] b) {
        return Arrays.equals(a, b);
    }

    public static int hashCode(Object[] array) {
        return Arrays.hashCode(array);
    }
}
