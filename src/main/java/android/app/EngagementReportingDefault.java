/*
 * Answers two engagement-reporting queries, each from its own boolean config flag; both flags are
 * built once in the static initializer from one factory over the measurement config source, each
 * with false.
 */
package android.app;

public final class EngagementReportingDefault
  implements EngagementReportingSource
{
  private static final ConfigFlag<Boolean> efficientEngagementReportingEnabled;
  private static final ConfigFlag<Boolean> redundantEngagementRemovalEnabled;
  
  public EngagementReportingDefault() {}
  
  static
  {
    ConfigFlagFactory factory = new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement"));
    efficientEngagementReportingEnabled = factory.createBoolean("measurement.collection.efficient_engagement_reporting_enabled", false);
    
    redundantEngagementRemovalEnabled = factory.createBoolean("measurement.collection.redundant_engagement_removal_enabled", false);
  }
  
  @Override
  public final boolean isEfficientEngagementReportingEnabled() {
    // Reads the flag on every call; this class caches nothing itself.
    return efficientEngagementReportingEnabled.get().booleanValue();
  }
  
  @Override
  public final boolean isRedundantEngagementRemovalEnabled() {
    return redundantEngagementRemovalEnabled.get().booleanValue();
  }
}
