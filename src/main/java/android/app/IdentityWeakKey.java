/*
 * Weak reference to a Throwable that serves as a map key compared by object identity, not
 * Throwable.equals. Its hash is fixed at construction, so it stays the same after the referent is
 * collected.
 */
package android.app;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class IdentityWeakKey extends WeakReference<Throwable> {
    private final int identityHash;

    public IdentityWeakKey(Throwable t, ReferenceQueue<Throwable> refQueue) {
        super(t, refQueue);
        if (t == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        this.identityHash = System.identityHashCode(t);
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }

    @Override
    public final boolean equals(Object that) {
        if ( that != null && that.getClass() == this.getClass() ) {
            if (this == that) {
                return true;
            }
            IdentityWeakKey other = (IdentityWeakKey) that;
            // Once both referents are collected, get() returns null on each side; a cleared key
            // never equals a live one.
            return this.identityHash == other.identityHash && other.get() == this.get();
        }
        return false;
    }
}
