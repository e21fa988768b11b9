// Stand-in for Play services' UidVerifier check "is this uid Google Play services" (obfuscated
// name kept, as the caller uses it); compile-only: no uid is Play services here.
package android.app;

import android.content.Context;

final class akf {
    private akf() {
    }

    static boolean isGooglePlayServicesUid(Context context, int uid) {
        return false;
    }
}
