// Stand-in for the supplier helpers Play services' flag classes use (Guava-style Suppliers), which the
// decompiled internals in android.app call SupplierUtils (and ValueProviders): a fixed instance, or a supplier
// asked once.
package android.app;

public class SupplierUtils {
    SupplierUtils() {
    }

    public static <T> ValueProvider<T> ofInstance(final T instance) {
        return new ValueProvider<T>() {
            @Override
            public T get() {
                return instance;
            }
        };
    }

    public static <T> ValueProvider<T> memoize(final ValueSupplier<T> delegate) {
        return new ValueProvider<T>() {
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
