/*
 * Reads the upload file-lock-state-check flag from the measurement package's config source. The
 * flag defaults to false.
 */
package android.app;

public final class FileLockStateFlagValue
        implements FileLockStateFlag
{
    /**
     * Built once at class load; each check reads its current value through get.
     */
    private static final ConfigFlag<Boolean> fileLockStateFlag = (new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement"))).createBoolean("measurement.upload.file_lock_state_check", false);

    @Override
    public final boolean isFileLockStateCheckEnabled()
    {
        return fileLockStateFlag.get().booleanValue();
    }

}
