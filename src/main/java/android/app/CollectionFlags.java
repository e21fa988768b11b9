/*
 * Static access to three boolean options: each static method takes the source from the shared
 * instance's provider, casts it and calls the matching query.
 */
package android.app;

public final class CollectionFlags
  implements ValueProvider
{
  /**
   * Built during class initialization through the no-argument constructor, before any static query
   * can run.
   */
  private static CollectionFlags instance = new CollectionFlags();
  private final ValueProvider<CollectionFlagsSource> provider;
  
  public static boolean isOptionOneEnabled() {
    return ((CollectionFlagsSource)instance.get()).isOptionOneEnabled();
  }
  
  public static boolean isOptionTwoEnabled() {
    return ((CollectionFlagsSource)instance.get()).isOptionTwoEnabled();
  }
  
  public static boolean isOptionThreeEnabled() {
    return ((CollectionFlagsSource)instance.get()).isOptionThreeEnabled();
  }
  
  private CollectionFlags(ValueProvider<CollectionFlagsSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public CollectionFlags() {
    this(ValueProviders.ofInstance(new CollectionFlagsDefault()));
  }
  
  @Override
  public final Object get()
  {
    return (CollectionFlagsSource)provider.get();
  }
}
