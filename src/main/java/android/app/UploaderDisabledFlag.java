/*
 * Static access to the uploader-disabled setting: the shared instance's provider yields the
 * default source, which the static query casts and asks.
 */
package android.app;

public final class UploaderDisabledFlag
  implements ValueProvider
{
  /**
   * Built when the class initializes, wiring in the default source before any query.
   */
  private static UploaderDisabledFlag instance = new UploaderDisabledFlag();
  private final ValueProvider<UploaderDisabledSource> provider;
  
  public static boolean isUploaderDisabled() {
    return ((UploaderDisabledSource)instance.get()).isUploaderDisabled();
  }
  
  private UploaderDisabledFlag(ValueProvider<UploaderDisabledSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public UploaderDisabledFlag() {
    this(ValueProviders.ofInstance(new UploaderDisabledDefault()));
  }
  
  @Override
  public final Object get()
  {
    return (UploaderDisabledSource)provider.get();
  }
}
