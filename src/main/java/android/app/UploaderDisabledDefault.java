/*
 * Answers whether the uploader is disabled from one boolean config flag, created once in the
 * static initializer with true.
 */
package android.app;

public final class UploaderDisabledDefault
  implements UploaderDisabledSource
{
  private static final ConfigFlag<Boolean> uploaderDisabledFlag;
  
  public UploaderDisabledDefault() {}
  
  static
  {
    uploaderDisabledFlag = new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement")).createBoolean("measurement.upload.disable_is_uploader", true);
  }
  
  @Override
  public final boolean isUploaderDisabled() {
    return uploaderDisabledFlag.get().booleanValue();
  }
}
