/*
 * Offers a static check for the deeplink flag, read through one static instance wrapping
 * DeeplinkFlagValue in SupplierUtils.memoize.
 */
package android.app;

public final class CachedDeeplinkFlag
        implements ValueSupplier
{
    /**
     * Created at class load and shared by isDeeplinkEnabled.
     */
    private static CachedDeeplinkFlag instance = new CachedDeeplinkFlag();
    private final ValueSupplier<DeeplinkFlag> supplier;

    private CachedDeeplinkFlag(ValueSupplier<DeeplinkFlag> source)
    {
        supplier = SupplierUtils.memoize(source);
    }

    public CachedDeeplinkFlag()
    {
        this(SupplierUtils.ofInstance(new DeeplinkFlagValue()));
    }

    public static boolean isDeeplinkEnabled()
    {
        return ((DeeplinkFlag)instance.get()).isDeeplinkEnabled();
    }

    @Override
    public final Object get()
    {
        return (DeeplinkFlag)supplier.get();
    }
}
