/*
 * Static access to the dynamic-filters setting: the shared instance's provider yields the default
 * source, which the static query casts and asks.
 */
package android.app;

public final class AudienceDynamicFiltersFlag
  implements ValueProvider
{
  private static AudienceDynamicFiltersFlag instance = new AudienceDynamicFiltersFlag();
  private final ValueProvider<AudienceDynamicFiltersSource> provider;
  
  public static boolean isDynamicFiltersEnabled() {
    // get() is typed Object, so the result must be cast back to the source type before the query.
    return ((AudienceDynamicFiltersSource)instance.get()).isDynamicFiltersEnabled();
  }
  
  private AudienceDynamicFiltersFlag(ValueProvider<AudienceDynamicFiltersSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public AudienceDynamicFiltersFlag() {
    this(ValueProviders.ofInstance(new AudienceDynamicFiltersDefault()));
  }
  
  @Override
  public final Object get()
  {
    return (AudienceDynamicFiltersSource)provider.get();
  }
}
