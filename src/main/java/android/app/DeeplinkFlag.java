/*
 * Read-only view of a single boolean deeplink switch.
 */
package android.app;

public interface DeeplinkFlag
{

    public abstract boolean isDeeplinkEnabled();
}
