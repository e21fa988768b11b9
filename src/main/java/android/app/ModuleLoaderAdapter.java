/*
 * Supplies version lookups to the selectors by forwarding both calls unchanged to the static
 * DynamiteModule methods of the same names.
 */
package android.app;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class ModuleLoaderAdapter
  implements DynamiteModule.VersionPolicy.IVersions
{
  @Override
  public final int if__2(Context context, String moduleId, boolean flag)
    throws DynamiteModule.LoadingException
  {
    return DynamiteModule.if__2(context, moduleId, flag);
  }

  @Override
  public final int getLocalVersion(Context context, String moduleId)
  {
    return DynamiteModule.getLocalVersion(context, moduleId);
  }
}
