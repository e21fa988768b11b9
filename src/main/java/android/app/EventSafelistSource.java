/*
 * Declares the single query for whether the event safelist is on.
 */
package android.app;

public abstract interface EventSafelistSource
{
  public abstract boolean isEventSafelistEnabled();
}
