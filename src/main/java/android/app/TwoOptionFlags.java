/*
 * Static access to two boolean options: each static method takes the source from the shared
 * instance's provider, casts it from Object and queries it.
 */
package android.app;

public final class TwoOptionFlags
  implements ValueProvider
{
  private static TwoOptionFlags instance = new TwoOptionFlags();
  private final ValueProvider<TwoOptionSource> provider;
  
  public static boolean isOptionOneEnabled() {
    return ((TwoOptionSource)instance.get()).isOptionOneEnabled();
  }
  
  public static boolean isOptionTwoEnabled() {
    return ((TwoOptionSource)instance.get()).isOptionTwoEnabled();
  }
  
  /**
   * Keeps only the memoize-wrapped provider, which get() reads.
   */
  private TwoOptionFlags(ValueProvider<TwoOptionSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public TwoOptionFlags() {
    this(ValueProviders.ofInstance(new TwoOptionDefault()));
  }
  
  @Override
  public final Object get()
  {
    return (TwoOptionSource)provider.get();
  }
}
