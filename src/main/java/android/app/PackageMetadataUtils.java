/*
 * Queries packages through a helper obtained from PackageHelperProvider. One method reads an
 * integer meta-data version of a package, and another tests whether a package is a system app. A
 * missing package is caught and turned into -1 or false.
 */
package android.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PackageMetadataUtils
{
  /**
   * Returns -1 when the package is not found, has no application info or no meta-data bundle, or
   * the key is absent.
   */
  public static int getMetaDataVersion(Context context, String packageName)
  {
    PackageInfo packageInfo = getPackageInfo2(context, packageName);
    if ((packageInfo != null) && (packageInfo.applicationInfo != null))
    {
      Bundle metaData = packageInfo.applicationInfo.metaData;
      if (metaData == null) {
        return -1;
      }
      return metaData.getInt("com.google.android.gms.version", -1);
    }
    return -1;
  }
  
  private static PackageInfo getPackageInfo2(Context context, String packageName)
  {
    try
    {
      PackageInfo packageInfo = PackageHelperProvider.getHelper(context).getPackageInfo(packageName, 128);
      return packageInfo;
    }
    catch (PackageManager.NameNotFoundException e) {}
    return null;
  }
  
  /**
   * Reports false without any check.
   */
  public static boolean isDebugBuild()
  {
    return false;
  }
  
  public static boolean isSystemPackage(Context context, String packageName)
  {
    "com.google.android.gms".equals(packageName);
    try
    {
      // A NameNotFoundException from this lookup falls through to false.
      ApplicationInfo applicationInfo = PackageHelperProvider.getHelper(context).getApplicationInfo(packageName, 0);
      // ApplicationInfo.FLAG_SYSTEM marks an installed system app
      if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
        return true;
      }
    }
    catch (PackageManager.NameNotFoundException e) {}
    return false;
  }
}
