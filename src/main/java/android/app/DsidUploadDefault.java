/*
 * Answers the DSID upload query from a boolean config flag created with false; a long flag under a
 * matching id key is built from the same factory.
 */
package android.app;

public final class DsidUploadDefault
  implements DsidUploadSource
{
  private static final ConfigFlag<Boolean> dsidUploadEnabledFlag;
  
  // Registered alongside the flag but never read here
  private static final ConfigFlag<Long> idUploadDsidEnabled;
  
  public DsidUploadDefault() {}
  
  static
  {
    // One factory serves both flags so they share a config source.
    ConfigFlagFactory factory = new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement"));
    dsidUploadEnabledFlag = factory.createBoolean("measurement.upload_dsid_enabled", false);
    
    idUploadDsidEnabled = factory.createLong("measurement.id.upload_dsid_enabled", 0L);
  }
  
  @Override
  public final boolean isDsidUploadEnabled() {
    return dsidUploadEnabledFlag.get().booleanValue();
  }
}
