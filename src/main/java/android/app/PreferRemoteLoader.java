package android.app;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Like {@link PreferLocalLoader}, but passes {@code false} for the second query when the first
 * version is non-zero.
 */
public final class PreferRemoteLoader implements DynamiteModule.Code {

  @Override
  public final DynamiteModule.Code.V do__2(Context context, String str,
      DynamiteModule.Code.Code_2 versions) throws DynamiteModule.LoadingException {
    DynamiteModule.Code.V v = new DynamiteModule.Code.V();
    v.aYO = versions.catch_(context, str);
    // Only the flag passed to the second query depends on whether a first version exists. The
    // decision below is identical to PreferLocalLoader.
    if (v.aYO != 0) {
      v.aYP = versions.if__2(context, str, false);
    } else {
      v.aYP = versions.if__2(context, str, true);
    }
    if (v.aYO == 0 && v.aYP == 0) {
      v.aYQ = 0;
    } else if (v.aYP >= v.aYO) {
      v.aYQ = 1;
    } else {
      v.aYQ = -1;
    }
    return v;
  }
}
