/*
 * Wraps a Context to answer package-manager and permission questions, mostly by forwarding to
 * PackageManager. It also checks whether a uid owns a package name, using AppOpsManager on KitKat
 * and later. It decides whether the binder caller is an instant app: same-uid calls go to
 * InstantAppUtils and other callers get a per-package lookup. PackageHelperProvider hands out a
 * shared instance built over the application context.
 */
package android.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

public class PackageHelper {
  private final Context context;

  public PackageHelper(Context context) {
    this.context = context;
  }

  public ApplicationInfo getApplicationInfo(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    // Throws NameNotFoundException when no such package is installed.
    return context.getPackageManager().getApplicationInfo(packageName,
        flags);
  }

  public PackageInfo getPackageInfo(String packageName, int flags)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  public final PackageInfo getSignedPackageInfo(String packageName,
      int flags, int unusedArg)
      throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, 64);
  }

  public final String[] getPackagesForUid(int uid) {
    return context.getPackageManager().getPackagesForUid(uid);
  }

  @TargetApi(19)
  public final boolean isPackageForUid(int uid, String packageName) {
    if (BuildVersionUtils.isAtLeastKitKat()) {
      // checkPackage throws SecurityException when the name does not belong to the uid; that
      // exception becomes false.
      try {
        ((AppOpsManager) context.getSystemService("appops"))
            .checkPackage(uid, packageName);
        return true;
      } catch (SecurityException e) {
        return false;
      }
    }
    // Older releases scan the uid's package list; a null name or a uid with no packages gives
    // false.
    String[] packages = context.getPackageManager().getPackagesForUid(
        uid);
    if ((packageName == null) || (packages == null)) {
      return false;
    }
    for (int i = 0; i < packages.length; i++) {
      if (packageName.equals(packages[i])) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the current binder caller
   * or, outside a call, this process.
   */
  public int checkCallingOrSelfPermission(String permission) {
    return this.context.checkCallingOrSelfPermission(permission);
  }

  public int checkPermission(String permission, String packageName) {
    return this.context.getPackageManager().checkPermission(permission,
        packageName);
  }

  public CharSequence getAppLabel(String packageName)
      throws PackageManager.NameNotFoundException {
    // Looks the package up with no flags, then asks PackageManager for its display label.
    return this.context
        .getPackageManager()
        .getApplicationLabel(
            this.context.getPackageManager().getApplicationInfo(packageName, 0));
  }

  public boolean isCallerInstantApp() {
    String name;
    // Outside a binder call the calling uid is this process's own, so the check runs against this
    // app.
    if (Binder.getCallingUid() == android.os.Process.myUid()) {
      return InstantAppUtils.isInstantApp2(this.context);
    } else if (BuildVersionUtils.isAtLeastOreo()) {
      name = this.context.getPackageManager().getNameForUid(
          Binder.getCallingUid());
      // An unknown uid has no name, which also gives false.
      if (name != null) {
        return this.context.getPackageManager().isInstantApp(name);
      } else {
        return false;
      }
    }
    return false;
  }
}
