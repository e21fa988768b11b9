/*
 * Static access to three boolean options: each static method takes the source from the shared
 * instance's provider, casts it and calls the matching query on it.
 */
package android.app;

public final class ThreeOptionFlags
  implements ValueProvider
{
  /**
   * Assigned at class initialization by the public constructor, so the first static query already
   * finds a source.
   */
  private static ThreeOptionFlags instance = new ThreeOptionFlags();
  private final ValueProvider<ThreeOptionSource> provider;
  
  public static boolean isOptionOneEnabled() {
    return ((ThreeOptionSource)instance.get()).isOptionOneEnabled();
  }
  
  public static boolean isOptionTwoEnabled() {
    return ((ThreeOptionSource)instance.get()).isOptionTwoEnabled();
  }
  
  public static boolean isOptionThreeEnabled() {
    return ((ThreeOptionSource)instance.get()).isOptionThreeEnabled();
  }
  
  private ThreeOptionFlags(ValueProvider<ThreeOptionSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public ThreeOptionFlags() {
    this(ValueProviders.ofInstance(new ThreeOptionDefault()));
  }
  
  @Override
  public final Object get()
  {
    return (ThreeOptionSource)provider.get();
  }
}
