// Stand-in for Play services' GoogleSignatureVerifier; compile-only: no uid is Google-signed.
package android.app;

import android.content.Context;

final class GoogleSignatureVerifier {
    private GoogleSignatureVerifier() {
    }

    static GoogleSignatureVerifier getInstance(Context context) {
        return new GoogleSignatureVerifier();
    }

    boolean isUidGoogleSigned(int uid) {
        return false;
    }
}
