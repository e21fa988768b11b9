/*
 * Read-only view of a single boolean switch for the file-lock-state check.
 */
package android.app;

public interface FileLockStateFlag
{

    public abstract boolean isFileLockStateCheckEnabled();
}
