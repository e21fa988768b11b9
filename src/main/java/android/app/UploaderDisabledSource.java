/*
 * Declares the single query for whether the uploader is disabled.
 */
package android.app;

public abstract interface UploaderDisabledSource
{
  public abstract boolean isUploaderDisabled();
}
