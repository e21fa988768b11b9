// Stand-in for the supplier helpers Play services' flag classes use (Guava-style Suppliers), which the
// decompiled internals in android.app call SupplierUtils: a fixed instance, or a supplier asked once.
package android.app;

public final class SupplierUtils {
    private SupplierUtils() {
    }

    public static <T> ValueSupplier<T> ofInstance(final T instance) {
        return new ValueSupplier<T>() {
            @Override
            public T get() {
                return instance;
            }
        };
    }

    public static <T> ValueSupplier<T> memoize(final ValueSupplier<T> delegate) {
        return new ValueSupplier<T>() {
            private volatile boolean initialized;
            private T value;

            @Override
            public T get() {
                if (!initialized) {
                    synchronized (this) {
                        if (!initialized) {
                            value = delegate.get();
                            initialized = true;
                        }
                    }
                }
                return value;
            }
        };
    }
}
