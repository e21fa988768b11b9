// Stand-in for the support library's ArrayMap (android.support.v4.util), which the decompiled internals
// in android.app name without an import.
package android.app;

public class ArrayMap<K, V> extends android.support.v4.util.ArrayMap<K, V> {
    public ArrayMap() {
    }

    public ArrayMap(int capacity) {
        super(capacity);
    }
}
