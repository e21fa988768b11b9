/*
 * Static access to the DSID upload setting: the shared instance's provider yields the default
 * source, which isDsidUploadEnabled casts and queries.
 */
package android.app;

public final class DsidUploadFlag
  implements ValueProvider
{
  private static DsidUploadFlag instance = new DsidUploadFlag();
  private final ValueProvider<DsidUploadSource> provider;
  
  public static boolean isDsidUploadEnabled() {
    return ((DsidUploadSource)instance.get()).isDsidUploadEnabled();
  }
  
  /**
   * Only the memoize-wrapped provider is kept; get() reads through it.
   */
  private DsidUploadFlag(ValueProvider<DsidUploadSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public DsidUploadFlag() {
    this(ValueProviders.ofInstance(new DsidUploadDefault()));
  }
  
  @Override
  public final Object get()
  {
    return (DsidUploadSource)provider.get();
  }
}
