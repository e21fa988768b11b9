/*
 * Forwards every content change notification to its owning ContentFlagCache, which drops its
 * loaded values and notifies its listeners.
 */
package android.app;

import android.database.ContentObserver;
import android.os.Handler;

final class FlagStoreObserver
  extends ContentObserver
{
  private final ContentFlagCache owner;
  
  FlagStoreObserver(ContentFlagCache owner, Handler handler)
  {
    super(null);
    this.owner = owner;
  }
  
  @Override
  public final void onChange(boolean selfChange)
  {
    this.owner.invalidate();
  }
}
