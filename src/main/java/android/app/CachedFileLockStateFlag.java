/*
 * Offers a static check for the file-lock-state flag, read through one static instance that wraps
 * FileLockStateFlagValue in SupplierUtils.memoize.
 */
package android.app;

public final class CachedFileLockStateFlag
        implements ValueSupplier
{
    /**
     * Created at class load and shared by isFileLockStateCheckEnabled.
     */
    private static CachedFileLockStateFlag instance = new CachedFileLockStateFlag();
    private final ValueSupplier<FileLockStateFlag> supplier;

    private CachedFileLockStateFlag(ValueSupplier<FileLockStateFlag> source)
    {
        supplier = SupplierUtils.memoize(source);
    }

    public CachedFileLockStateFlag()
    {
        this(SupplierUtils.ofInstance(new FileLockStateFlagValue()));
    }

    public static boolean isFileLockStateCheckEnabled()
    {
        return ((FileLockStateFlag)instance.get()).isFileLockStateCheckEnabled();
    }

    @Override
    public final Object get()
    {
        return (FileLockStateFlag)supplier.get();
    }
}
