// Stand-in for the supplier helpers Play services' flag classes use (Guava-style Suppliers), which the
// decompiled internals in android.app call ValueProviders: SupplierUtils under that name.
package android.app;

public final class ValueProviders extends SupplierUtils {
    private ValueProviders() {
    }
}
