/*
 * Builds and reads android.os.WorkSource objects through reflection so the same code runs across
 * API levels. Class initialization looks up each WorkSource method once, gating the newer ones on
 * API level and storing null when a lookup fails. fromPackageName resolves a package's uid and
 * adds it, with the package name when the two-argument add exists. getNames reads the size and
 * then each name back. Each reflective call checks its Method for null first and, on failure, logs
 * and falls back to 0, null or no change.
 */
package android.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.WorkSource;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WorkSourceUtil
{
  /**
   * The calling process's uid, read once when the class loads.
   */
  private static final int uid = android.os.Process.myUid();
  /**
   * These fields are set in declaration order when the class loads; a missing method leaves a null
   * field rather than an exception.
   */
  private static final Method ADD_METHOD = getAddMethod();
  private static final Method ADD_WITH_NAME_METHOD = getAddWithNameMethod();
  private static final Method SIZE_METHOD = getSizeMethod();
  private static final Method GET_METHOD = getGetMethod();
  private static final Method GET_NAME_METHOD = getGetNameMethod();
  private static final Method CREATE_WORK_CHAIN_METHOD = getCreateWorkChainMethod();
  private static final Method ADD_NODE_METHOD = getAddNodeMethod();
  
  /**
   * Creates an empty WorkSource and adds the uid entry; if neither add method is available the
   * result stays empty.
   */
  private static WorkSource createWorkSource(int appUid, String packageName)
  {
    WorkSource workSource = new WorkSource();
    addToWorkSource(workSource, appUid, packageName);
    return workSource;
  }
  
  /**
   * Returns null for a null context, package manager or name, for an unknown package, and when no
   * application info comes back; only the last two cases are logged as errors.
   */
  public static WorkSource fromPackageName(Context context, String packageName)
  {
    if ((context != null) && (context.getPackageManager() != null) && (packageName != null))
    {
      ApplicationInfo applicationInfo;
      try
      {
        applicationInfo = PackageHelperProvider.getHelper(context).getApplicationInfo(packageName, 0);
      }
      catch (PackageManager.NameNotFoundException e)
      {
        String str = String.valueOf(packageName);
        StringBuilder message = new StringBuilder(str.length() + 28);
        message.append("Could not find package: ");
        message.append(str);
        Log.e("WorkSourceUtil", message.toString());
        return null;
      }
      if (applicationInfo == null)
      {
        String str = String.valueOf(packageName);
        StringBuilder message = new StringBuilder(str.length() + 44);
        message.append("Could not get applicationInfo from package: ");
        message.append(str);
        Log.e("WorkSourceUtil", message.toString());
        return null;
      }
      return createWorkSource(applicationInfo.uid, packageName);
    }
    return null;
  }
  
  /**
   * Prefers add(int, String), substituting "" for a null name, and uses add(int) only when the
   * named form was not found. If the named call throws, the method logs and returns without trying
   * add(int).
   */
  private static void addToWorkSource(WorkSource workSource, int appUid, String packageName)
  {
    if (ADD_WITH_NAME_METHOD != null) {
      try
      {
        String name = packageName == null ? "" : packageName;
        ADD_WITH_NAME_METHOD.invoke(workSource, appUid, name);
        return;
      }
      catch (Exception e)
      {
        Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e);
        return;
      }
    }
    if (ADD_METHOD != null) {
      try
      {
        ADD_METHOD.invoke(workSource, appUid);
        return;
      }
      catch (Exception e)
      {
        Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e);
      }
    }
  }
  
  /**
   * Returns the size through reflection, or 0 when size() is unavailable or the call fails, which
   * getNames treats as empty.
   */
  private static int getSize(WorkSource workSource)
  {
    if (SIZE_METHOD != null) {
      try
      {
        return (Integer) SIZE_METHOD.invoke(workSource);
      }
      catch (Exception e)
      {
        Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e);
        return 0;
      }
    }
    return 0;
  }
  
  /**
   * Returns the name at index, or null when getName is unavailable or the call fails.
   */
  private static String getName(WorkSource workSource, int index)
  {
    if (GET_NAME_METHOD != null) {
      try
      {
        return (String) GET_NAME_METHOD.invoke(workSource, index);
      }
      catch (Exception e)
      {
        Log.wtf("WorkSourceUtil", "Unable to assign blame through WorkSource", e);
        return null;
      }
    }
    return null;
  }
  
  /**
   * A null WorkSource or a size of 0 gives an empty list. Otherwise each index is read and null,
   * empty or whitespace-only names are skipped, so the result can be shorter than the size: size 3
   * with names "a", null and " " yields ["a"].
   */
  public static List<String> getNames(WorkSource workSource)
  {
    int i = 0;
    int size;
    if (workSource == null) {
      size = 0;
    } else {
      size = getSize(workSource);
    }
    if (size == 0) {
      return Collections.emptyList();
    }
    List<String> names = new ArrayList<>();
    for (; i < size; i++)
    {
      String name = getName(workSource, i);
      if (!StringUtils.isBlank(name)) {
        names.add(name);
      }
    }
    return names;
  }
  
  /**
   * Looks up add(int); any exception gives null.
   */
  private static Method getAddMethod()
  {
    try
    {
      Method method = WorkSource.class.getMethod("add", new Class[] { Integer.TYPE });
      return method;
    }
    catch (Exception e) {}
    return null;
  }
  
  /**
   * On API 28 and up, loads the nested WorkChain class by name and finds addNode(int, String); a
   * failure is logged as a warning and gives null.
   */
  @SuppressLint("PrivateApi")
  private static final Method getAddNodeMethod()
  {
    if (BuildVersionUtils.isAtLeastPie()) {
      try
      {
        Method method = Class.forName("android.os.WorkSource$WorkChain").getMethod("addNode", new Class[] { Integer.TYPE, String.class });
        return method;
      }
      catch (Exception e)
      {
        Log.w("WorkSourceUtil", "Missing WorkChain class", e);
      }
    }
    return null;
  }
  
  /**
   * add(int, String) is sought only on API 18 and up; below that level, or on failure, the result
   * is null.
   */
  private static Method getAddWithNameMethod()
  {
    if (BuildVersionUtils.isAtLeastJellyBeanMr2()) {
      try
      {
        Method method = WorkSource.class.getMethod("add", new Class[] { Integer.TYPE, String.class });
        return method;
      }
      catch (Exception e) {}
    }
    return null;
  }
  
  /**
   * Finds createWorkChain() on API 28 and up, logging a warning when it is absent.
   */
  private static final Method getCreateWorkChainMethod()
  {
    if (BuildVersionUtils.isAtLeastPie()) {
      try
      {
        Method method = WorkSource.class.getMethod("createWorkChain", new Class[0]);
        return method;
      }
      catch (Exception e)
      {
        Log.w("WorkSourceUtil", "Missing WorkChain API createWorkChain", e);
      }
    }
    return null;
  }
  
  /**
   * Looks up get(int) on every API level; null on failure.
   */
  private static Method getGetMethod()
  {
    try
    {
      Method method = WorkSource.class.getMethod("get", new Class[] { Integer.TYPE });
      return method;
    }
    catch (Exception e) {}
    return null;
  }
  
  /**
   * Looks up getName(int) only on API 18 and up, like the named add.
   */
  private static Method getGetNameMethod()
  {
    if (BuildVersionUtils.isAtLeastJellyBeanMr2()) {
      try
      {
        Method method = WorkSource.class.getMethod("getName", new Class[] { Integer.TYPE });
        return method;
      }
      catch (Exception e) {}
    }
    return null;
  }
  
  /**
   * Looks up size() on every API level; null on failure.
   */
  private static Method getSizeMethod()
  {
    try
    {
      Method method = WorkSource.class.getMethod("size", new Class[0]);
      return method;
    }
    catch (Exception e) {}
    return null;
  }
  
  /**
   * Returns false for a null context or package manager; otherwise true only when the helper's
   * permission check for this package returns 0.
   */
  public static boolean hasUpdateStatsPermission(Context context)
  {
    if (context == null) {
      return false;
    }
    if (context.getPackageManager() == null) {
      return false;
    }
    return PackageHelperProvider.getHelper(context).checkPermission("android.permission.UPDATE_DEVICE_STATS", context.getPackageName()) == 0;
  }
}
