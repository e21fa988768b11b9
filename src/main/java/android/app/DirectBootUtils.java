/*
 * Reports whether the current user has been unlocked, answering true at once below API 24. On
 * newer releases it asks UserManager and caches only a positive answer in a volatile flag, so once
 * true it is never asked again, while a false answer is checked afresh on every call.
 */
package android.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.util.Log;

public class DirectBootUtils
{
  private static UserManager userManager;
  /**
   * Starts true below API 24, so isUserUnlockedCached returns at once there.
   */
  private static volatile boolean unlocked = !isNougatOrLater();
  private static boolean checked = false;
  
  private DirectBootUtils() {}
  
  public static boolean isNougatOrLater()
  {
    return Build.VERSION.SDK_INT >= 24;
  }
  
  public static boolean isUserReady(Context context)
  {
    if (isNougatOrLater()) {
      return isUserUnlockedCached(context);
    }
    return true;
  }
  
  // Tries at most twice, dropping the UserManager after a NullPointerException
  @TargetApi(24)
  private static boolean checkUserUnlocked(Context context)
  {
    int attempt = 1;
    boolean result;
    while (true)
    {
      result = false;
      if (attempt > 2) {
        break;
      }
      if (userManager == null) {
        userManager = ((UserManager)context.getSystemService(UserManager.class));
      }
      UserManager manager = userManager;
      if (manager == null) {
        // Without a UserManager service the user is treated as unlocked.
        return true;
      }
      try
      {
        // Only a user that is locked and still running gives false; a user that is not running
        // counts as ready.
        if ((!manager.isUserUnlocked()) && (manager.isUserRunning(Process.myUserHandle()))) {
          break;
        }
        result = true;
      }
      catch (NullPointerException e)
      {
        Log.w("DirectBootUtils", "Failed to check if user is unlocked.", e);
        // Two NullPointerExceptions in a row end the loop on the third pass with false.
        userManager = null;
        attempt += 1;
        continue;
      }
      break;
    }
    if (result) {
      // Once the answer is true it is cached, so the UserManager reference is no longer kept.
      userManager = null;
    }
    return result;
  }
  
  @TargetApi(24)
  private static boolean isUserUnlockedCached(Context context)
  {
    if (unlocked) {
      return true;
    }
    synchronized (DirectBootUtils.class)
    {
      if (unlocked) {
        return true;
      }
      boolean result = checkUserUnlocked(context);
      if (result) {
        unlocked = result;
      }
      return result;
    }
  }
}
