/*
 * Callback that ContentFlagCache runs after its cached values are cleared.
 */
package android.app;

public abstract interface InvalidationListener
{
  public abstract void onInvalidated();
}
