/*
 * Reports a throwable against a context through addToDropBox, which passes fixed flags to an
 * internal method. That method checks both arguments and returns false. An exception raised during
 * the checks is logged under the CrashUtils tag, and false is still returned.
 */
package android.app;

import android.content.Context;
import android.os.DropBoxManager;
import android.util.Log;

import javax.annotation.concurrent.GuardedBy;

public final class CrashUtils
{
  private static boolean dropBoxEnabled = false;
  @GuardedBy("CrashUtils.class")
  private static int dropBoxCount = 0;
  private static DropBoxManager dropBoxManager = null;
  private static int lastFlags = -1;
  @GuardedBy("CrashUtils.class")
  private static int crashCount = 0;
  private static final String[] SYSTEM_PACKAGE_PREFIXES = { "android.", "com.android.", "dalvik.", "java.", "javax." };
  
  public static boolean addToDropBox(Context context, Throwable throwable)
  {
    return addToDropBoxInternal(context, throwable, 536870912);
  }
  
  private static boolean addToDropBoxInternal(Context context, Throwable throwable, int flags)
  {
    try
    {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(throwable);
      return false;
    }
    catch (Exception e)
    {
      Log.e("CrashUtils", "Error adding exception to DropBox!", e);
    }
    return false;
  }
}
