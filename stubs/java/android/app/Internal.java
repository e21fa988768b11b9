// Stand-in for the nano-proto runtime's helpers (InternalNano): the lazy-init lock and array equality.
package android.app;

import java.util.Arrays;

public final class Internal {
    public static final Object LOCK = new Object();

    private Internal() {
    }

    public static boolean equals(Object[] a, Object[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean equals(int[] a, int[] b) {
        return Arrays.equals(a, b);
    }

    public static int hashCode(Object[] a) {
        return Arrays.hashCode(a);
    }

    public static int hashCode(int[] a) {
        return Arrays.hashCode(a);
    }
}
