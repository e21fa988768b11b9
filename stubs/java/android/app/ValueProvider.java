// Stand-in for the supplier interface Play services' flag classes use (a Guava-style Supplier), which
// the decompiled internals in android.app call ValueProvider: ValueSupplier under that name.
package android.app;

public interface ValueProvider<T> extends ValueSupplier<T> {
}
