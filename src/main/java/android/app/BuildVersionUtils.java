/*
 * Answers whether the running platform reaches an API level by comparing Build.VERSION.SDK_INT
 * with fixed thresholds. Three of the checks return true without reading the level.
 */
package android.app;

import android.os.Build;

public final class BuildVersionUtils
{
  /**
   * Returns true on API 18 and up; the checks that follow use the same pattern with 19, 20, 21,
   * 24, 26 and 28.
   */
  public static boolean isAtLeastJellyBeanMr2()
  {
    return Build.VERSION.SDK_INT >= 18;
  }
  
  public static boolean isAtLeastKitKat()
  {
    return Build.VERSION.SDK_INT >= 19;
  }
  
  public static boolean isAtLeastKitKatWatch()
  {
    return Build.VERSION.SDK_INT >= 20;
  }
  
  public static boolean isAtLeastLollipop()
  {
    return Build.VERSION.SDK_INT >= 21;
  }
  
  public static boolean isAtLeastNougat()
  {
    return Build.VERSION.SDK_INT >= 24;
  }
  
  public static boolean isAtLeastOreo()
  {
    return Build.VERSION.SDK_INT >= 26;
  }
  
  public static boolean isAtLeastPie()
  {
    return Build.VERSION.SDK_INT >= 28;
  }
  
  /**
   * Returns true on every device, as do the two checks below it.
   */
  public static boolean isAtLeastHoneycomb()
  {
    return true;
  }
  
  public static boolean isAtLeastHoneycombMr1()
  {
    return true;
  }
  
  public static boolean isAtLeastIceCreamSandwich()
  {
    return true;
  }

  /** TransactionTooLargeException exists (API 15). */
  public static boolean isFeatureAvailableB()
  {
    return android.os.Build.VERSION.SDK_INT >= 15;
  }

  /** ActivityManager.getMyMemoryState exists (API 16). */
  public static boolean isFeatureAvailableC()
  {
    return android.os.Build.VERSION.SDK_INT >= 16;
  }
}
