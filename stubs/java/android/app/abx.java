// Stand-in for Play services' GoogleSignatureVerifier (obfuscated name kept, as the caller uses
// it: d(context) = getInstance, fh(uid) = isUidGoogleSigned); compile-only: no uid is Google-signed.
package android.app;

import android.content.Context;

final class abx {
    private abx() {
    }

    static abx d(Context context) {
        return new abx();
    }

    boolean fh(int uid) {
        return false;
    }
}
