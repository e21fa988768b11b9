/*
 * Static access to two engagement-reporting settings: each static method takes the source from the
 * shared instance's provider, casts it from Object and calls the matching query.
 */
package android.app;

public final class EngagementReportingFlags
  implements ValueProvider
{
  /**
   * Created at class initialization with the default source, via the public constructor below.
   */
  private static EngagementReportingFlags instance = new EngagementReportingFlags();
  private final ValueProvider<EngagementReportingSource> provider;
  
  public static boolean isEfficientEngagementReportingEnabled() {
    return ((EngagementReportingSource)instance.get()).isEfficientEngagementReportingEnabled();
  }
  
  public static boolean isRedundantEngagementRemovalEnabled() {
    return ((EngagementReportingSource)instance.get()).isRedundantEngagementRemovalEnabled();
  }
  
  private EngagementReportingFlags(ValueProvider<EngagementReportingSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public EngagementReportingFlags() {
    this(ValueProviders.ofInstance(new EngagementReportingDefault()));
  }
  
  @Override
  public final Object get()
  {
    return (EngagementReportingSource)provider.get();
  }
}
