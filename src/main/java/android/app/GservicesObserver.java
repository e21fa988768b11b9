/*
 * Marks the settings cache as changed on any content change; the clearing itself happens later, in
 * the next Gservices lookup.
 */
package android.app;

import android.database.ContentObserver;
import android.os.Handler;

final class GservicesObserver
  extends ContentObserver
{
  GservicesObserver(Handler handler)
  {
    super(null);
  }
  
  @Override
  public final void onChange(boolean selfChange)
  {
    Gservices.contentChanged.set(true);
  }
}
