// Stand-in for the supplier interface Play services' flag classes use (a Guava-style Supplier), which
// the decompiled internals in android.app call ValueSupplier.
package android.app;

public interface ValueSupplier<T> {
    T get();
}
