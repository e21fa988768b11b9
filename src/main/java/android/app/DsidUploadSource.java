/*
 * Declares the single query for whether DSID upload is enabled.
 */
package android.app;

public abstract interface DsidUploadSource
{
  public abstract boolean isDsidUploadEnabled();
}
