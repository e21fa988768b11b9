/*
 * Declares the single query for whether global collection is enabled.
 */
package android.app;

public abstract interface FirebaseGlobalCollectionSource
{
  public abstract boolean isFirebaseGlobalCollectionEnabled();
}
