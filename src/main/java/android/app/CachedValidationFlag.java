/*
 * Offers a static check for the validation flag, read through one static instance that wraps
 * ValidationFlagValue in SupplierUtils.memoize.
 */
package android.app;

public final class CachedValidationFlag
        implements ValueSupplier
{
    /**
     * Created at class load and shared by isValidationEnabled.
     */
    private static CachedValidationFlag instance = new CachedValidationFlag();
    private final ValueSupplier<ValidationFlag> supplier;

    private CachedValidationFlag(ValueSupplier<ValidationFlag> source)
    {
        supplier = SupplierUtils.memoize(source);
    }

    public CachedValidationFlag()
    {
        this(SupplierUtils.ofInstance(new ValidationFlagValue()));
    }

    public static boolean isValidationEnabled()
    {
        return ((ValidationFlag)instance.get()).isValidationEnabled();
    }

    @Override
    public final Object get()
    {
        return (ValidationFlag)supplier.get();
    }
}
