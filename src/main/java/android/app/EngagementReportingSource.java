/*
 * Declares the two engagement-reporting queries that the default source answers from flags.
 */
package android.app;

public abstract interface EngagementReportingSource
{
  public abstract boolean isEfficientEngagementReportingEnabled();
  
  public abstract boolean isRedundantEngagementRemovalEnabled();
}
