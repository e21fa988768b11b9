/*
 * Version policy that always queries both the local and the remote module version, passing true
 * for the remote lookup, and picks the newer one.
 */
package android.app;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class NewerVersionSelector
  implements DynamiteModule.VersionPolicy
{
  @Override
  public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String moduleId, DynamiteModule.VersionPolicy.IVersions versions)
    throws DynamiteModule.LoadingException
  {
    DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
    result.localVersion = versions.getLocalVersion(context, moduleId);
    result.remoteVersion = versions.if__2(context, moduleId, true);
    // Gives 0 when neither exists and -1 when local is equal or newer, as with local 4 and remote
    // 4. Otherwise it gives 1, as with local 0 and remote 7.
    if ((result.localVersion == 0) && (result.remoteVersion == 0))
    {
      result.selection = 0;
      return result;
    }
    if (result.localVersion >= result.remoteVersion)
    {
      result.selection = -1;
      return result;
    }
    result.selection = 1;
    return result;
  }
}
