package android.app;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/** Selects between the two reported module versions; the second is always queried with {@code true}. */
public final class PreferLocalLoader implements DynamiteModule.Code {

  @Override
  public final DynamiteModule.Code.V do__2(Context context, String str,
      DynamiteModule.Code.Code_2 versions) throws DynamiteModule.LoadingException {
    DynamiteModule.Code.V v = new DynamiteModule.Code.V();
    v.aYO = versions.catch_(context, str);
    v.aYP = versions.if__2(context, str, true);
    // 0 only when both versions are 0; otherwise 1 if the second is at least the first, so a tie
    // picks it. Else -1.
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
