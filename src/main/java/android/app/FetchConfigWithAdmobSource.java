/*
 * Declares the single query for fetching config with the app id.
 */
package android.app;

public abstract interface FetchConfigWithAdmobSource
{
  public abstract boolean isFetchConfigWithAdmobAppIdEnabled();
}
