// Stand-in for protobuf-nano's InternalNano (com.google.android.gms.internal.clearcut.zzfy): the lock for
// lazily made empty arrays, and repeated-field equality and hashing where null elements are skipped. Internal
// (tag manager's and vision's copy) and MessageUtil (measurement's) are the same helpers under their callers' names.
package android.app;

public class ProtoUtils {
    public static final Object LAZY_INIT_LOCK = new Object();

    ProtoUtils() {
    }

    public static boolean equals(int[] a, int[] b) {
        if (a == null || a.length == 0) {
            return b == null || b.length == 0;
        }
        return java.util.Arrays.equals(a, b);
    }

    public static boolean equals(Object[] a, Object[] b) {
        int i = 0;
        int j = 0;
        int lengthA = a == null ? 0 : a.length;
        int lengthB = b == null ? 0 : b.length;
        while (true) {
            while (i < lengthA && a[i] == null) {
                i++;
            }
            while (j < lengthB && b[j] == null) {
                j++;
            }
            boolean endA = i >= lengthA;
            boolean endB = j >= lengthB;
            if (endA || endB) {
                return endA && endB;
            }
            if (!a[i].equals(b[j])) {
                return false;
            }
            i++;
            j++;
        }
    }

    public static int hashCode(int[] values) {
        return values == null || values.length == 0 ? 0 : java.util.Arrays.hashCode(values);
    }

    public static int hashCode(Object[] values) {
        int result = 0;
        if (values != null) {
            for (Object value : values) {
                if (value != null) {
                    result = 31 * result + value.hashCode();
                }
            }
        }
        return result;
    }
}
