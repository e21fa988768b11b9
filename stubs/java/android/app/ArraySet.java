// Stand-in for the support library's ArraySet (android.support.v4.util), which the decompiled internals
// in android.app name without an import; insertion-ordered set.
package android.app;

public class ArraySet<E> extends java.util.LinkedHashSet<E> {
    public ArraySet() {
    }
}
