/*
 * Static access to the global-collection setting: the shared instance's provider yields the
 * default source, which the static query casts and asks.
 */
package android.app;

public final class FirebaseGlobalCollectionFlag
  implements ValueProvider
{
  /**
   * Initialized with the class through the no-argument constructor, so the default source is wired
   * in before the first query.
   */
  private static FirebaseGlobalCollectionFlag instance = new FirebaseGlobalCollectionFlag();
  private final ValueProvider<FirebaseGlobalCollectionSource> provider;
  
  public static boolean isFirebaseGlobalCollectionEnabled() {
    return ((FirebaseGlobalCollectionSource)instance.get()).isFirebaseGlobalCollectionEnabled();
  }
  
  private FirebaseGlobalCollectionFlag(ValueProvider<FirebaseGlobalCollectionSource> provider) {
    this.provider = ValueProviders.memoize(provider);
  }
  
  public FirebaseGlobalCollectionFlag() {
    this(ValueProviders.ofInstance(new FirebaseGlobalCollectionDefault()));
  }
  
  @Override
  public final Object get()
  {
    return (FirebaseGlobalCollectionSource)provider.get();
  }
}
