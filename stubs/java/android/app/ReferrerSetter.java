// Stand-in for Tag Manager's install-referrer holder; it keeps the referrer in memory only.
package android.app;

import android.content.Context;

final class ReferrerSetter {
    private static volatile String referrer;

    private ReferrerSetter() {
    }

    static void setReferrer(Context context, String value) {
        referrer = value;
    }
}
