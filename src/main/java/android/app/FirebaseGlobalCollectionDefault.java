/*
 * Answers the global-collection query from one boolean config flag, created once in the static
 * initializer with true; every call to the getter reads the flag again.
 */
package android.app;

public final class FirebaseGlobalCollectionDefault
  implements FirebaseGlobalCollectionSource
{
  private static final ConfigFlag<Boolean> firebaseGlobalCollectionFlag;
  
  public FirebaseGlobalCollectionDefault() {}
  
  static
  {
    firebaseGlobalCollectionFlag = new ConfigFlagFactory(ConfigSources.forPackage("com.google.android.gms.measurement")).createBoolean("measurement.collection.firebase_global_collection_flag_enabled", true);
  }
  
  @Override
  public final boolean isFirebaseGlobalCollectionEnabled() {
    return firebaseGlobalCollectionFlag.get().booleanValue();
  }
}
