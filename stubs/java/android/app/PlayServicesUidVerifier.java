// Stand-in for Play services' UidVerifier check "is this uid Google Play services"; compile-only:
// no uid is Play services here.
package android.app;

import android.content.Context;

final class PlayServicesUidVerifier {
    private PlayServicesUidVerifier() {
    }

    static boolean isGooglePlayServicesUid(Context context, int uid) {
        return false;
    }
}
