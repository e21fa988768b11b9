/*
 * Declares the one query that reports whether dynamic filters are on.
 */
package android.app;

public abstract interface AudienceDynamicFiltersSource
{
  public abstract boolean isDynamicFiltersEnabled();
}
