/*
 * Supplies a value of type V on demand through get.
 */
package android.app;

interface ValueLoader<V> {
    V get();
}
