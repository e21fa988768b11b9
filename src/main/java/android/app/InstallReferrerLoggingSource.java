/*
 * Declares the single query for install-referrer CMP logging.
 */
package android.app;

public abstract interface InstallReferrerLoggingSource
{
  public abstract boolean isInstallReferrerCmpLoggingEnabled();
}
