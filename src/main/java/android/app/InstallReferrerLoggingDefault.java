/*
 * Answers the install-referrer CMP logging query from one boolean config flag, created once in the
 * static initializer with false; the getter reads it again on each call.
 */
package android.app;

public final class InstallReferrerLoggingDefault
  implements InstallReferrerLoggingSource
{
  private static final ConfigFlag<Boolean> installReferrerCmpLoggingFlag;
  
  public InstallReferrerLoggingDefault() {}
  
  static
  {
    installReferrerCmpLoggingFlag = new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement")).createBoolean("measurement.referrer.enable_logging_install_referrer_cmp_from_apk", false);
  }
  
  @Override
  public final boolean isInstallReferrerCmpLoggingEnabled() {
    return installReferrerCmpLoggingFlag.get().booleanValue();
  }
}
