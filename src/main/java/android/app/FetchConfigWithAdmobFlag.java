/*
 * Static access to the fetch-with-app-id setting: the shared instance's provider yields the
 * default source, which the static query casts and asks.
 */
package android.app;

public final class FetchConfigWithAdmobFlag
  implements ValueProvider
{
  private static FetchConfigWithAdmobFlag instance = new FetchConfigWithAdmobFlag();
  private final ValueProvider<FetchConfigWithAdmobSource> provider;
  
  public static boolean isFetchConfigWithAdmobAppIdEnabled() {
    return ((FetchConfigWithAdmobSource)instance.get()).isFetchConfigWithAdmobAppIdEnabled();
  }
  
  /**
   * Stores only the memoize-wrapped provider, never the one passed in.
   */
  private FetchConfigWithAdmobFlag(ValueProvider<FetchConfigWithAdmobSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public FetchConfigWithAdmobFlag() {
    this(ValueProviders.ofInstance(new FetchConfigWithAdmobDefault()));
  }
  
  @Override
  public final Object get()
  {
    return (FetchConfigWithAdmobSource)provider.get();
  }
}
