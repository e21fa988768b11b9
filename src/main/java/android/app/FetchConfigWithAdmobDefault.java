/*
 * Answers whether config is fetched with the app id, from a boolean flag created with true; a long
 * flag under a matching id key comes from the same factory.
 */
package android.app;

public final class FetchConfigWithAdmobDefault
  implements FetchConfigWithAdmobSource
{
  private static final ConfigFlag<Boolean> fetchConfigWithAdmobAppIdFlag;
  
  // Registered alongside the flag but never read here
  private static final ConfigFlag<Long> idFetchConfigWithAdmobAppId;
  
  public FetchConfigWithAdmobDefault() {}
  
  static
  {
    // Both flags share this factory and so the same config source.
    ConfigFlagFactory factory = new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement"));
    fetchConfigWithAdmobAppIdFlag = factory.createBoolean("measurement.fetch_config_with_admob_app_id", true);
    
    idFetchConfigWithAdmobAppId = factory.createLong("measurement.id.fetch_config_with_admob_app_id", 0L);
  }
  
  @Override
  public final boolean isFetchConfigWithAdmobAppIdEnabled() {
    return fetchConfigWithAdmobAppIdFlag.get().booleanValue();
  }
}
