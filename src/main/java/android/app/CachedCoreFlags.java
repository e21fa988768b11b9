/*
 * Exposes the four core measurement flags as static checks backed by one shared CoreFlags
 * supplier. The CoreFlagsValue is wrapped by SupplierUtils.memoize once, in the static instance,
 * and every static accessor reads through that instance.
 */
package android.app;

public final class CachedCoreFlags
        implements ValueSupplier
{
    /**
     * Created when the class loads; all four static accessors depend on it.
     */
    private static CachedCoreFlags instance = new CachedCoreFlags();
    private final ValueSupplier<CoreFlags> supplier;

    private CachedCoreFlags(ValueSupplier<CoreFlags> source)
    {
        supplier = SupplierUtils.memoize(source);
    }

    public CachedCoreFlags()
    {
        this(SupplierUtils.ofInstance(new CoreFlagsValue()));
    }

    public static boolean isCollectionEnabled()
    {
        return ((CoreFlags)instance.get()).isCollectionEnabled();
    }

    public static boolean isLoggingEnabled()
    {
        return ((CoreFlags)instance.get()).isLoggingEnabled();
    }

    public static boolean isThrottleEnabled()
    {
        return ((CoreFlags)instance.get()).isThrottleEnabled();
    }

    public static boolean isUploadEnabled()
    {
        return ((CoreFlags)instance.get()).isUploadEnabled();
    }

    @Override
    public final Object get()
    {
        // The raw ValueSupplier interface returns Object, so callers cast the result back to
        // CoreFlags.
        return (CoreFlags)supplier.get();
    }
}
