/*
 * Answers the dynamic-filters query from one boolean config flag, created once in the static
 * initializer with its key and the value true.
 */
package android.app;

public final class AudienceDynamicFiltersDefault
  implements AudienceDynamicFiltersSource
{
  private static final ConfigFlag<Boolean> dynamicFiltersFlag;
  
  public AudienceDynamicFiltersDefault() {}
  
  static
  {
    dynamicFiltersFlag = new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement")).createBoolean("measurement.audience.dynamic_filters", true);
  }
  
  @Override
  public final boolean isDynamicFiltersEnabled() {
    return dynamicFiltersFlag.get().booleanValue();
  }
}
