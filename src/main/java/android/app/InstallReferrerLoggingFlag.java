/*
 * Static access to the install-referrer CMP logging setting: the shared instance's provider yields
 * the default source, which the static query casts and asks.
 */
package android.app;

public final class InstallReferrerLoggingFlag
  implements ValueProvider
{
  private static InstallReferrerLoggingFlag instance = new InstallReferrerLoggingFlag();
  private final ValueProvider<InstallReferrerLoggingSource> provider;
  
  public static boolean isInstallReferrerCmpLoggingEnabled() {
    return ((InstallReferrerLoggingSource)instance.get()).isInstallReferrerCmpLoggingEnabled();
  }
  
  /**
   * Keeps only the memoize-wrapped provider; get() and the static query go through it.
   */
  private InstallReferrerLoggingFlag(ValueProvider<InstallReferrerLoggingSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public InstallReferrerLoggingFlag() {
    this(ValueProviders.ofInstance(new InstallReferrerLoggingDefault()));
  }
  
  @Override
  public final Object get()
  {
    return (InstallReferrerLoggingSource)provider.get();
  }
}
