/*
 * Version policy that takes the remote module whenever one exists, passing true for that lookup,
 * and consults the local version only as a fallback.
 */
package android.app;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class PreferRemoteSelector
  implements DynamiteModule.VersionPolicy
{
  @Override
  public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versions)
    throws DynamiteModule.LoadingException
  {
    DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
    result.remoteVersion = versions.if__2(context, moduleId, true);
    if (result.remoteVersion != 0)
    {
      result.selection = 1;
      return result;
    }
    // On a remote hit this lookup is skipped, so localVersion keeps its initial value.
    result.localVersion = versions.getLocalVersion(context, moduleId);
    if (result.localVersion != 0)
    {
      result.selection = -1;
      return result;
    }
    return result;
  }
}
