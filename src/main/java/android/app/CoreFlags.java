/*
 * Read-only view of four boolean switches: collection, logging, throttling and upload.
 */
package android.app;

public interface CoreFlags
{

    public abstract boolean isCollectionEnabled();

    public abstract boolean isLoggingEnabled();

    public abstract boolean isThrottleEnabled();

    public abstract boolean isUploadEnabled();
}
