/*
 * Data layer listener that takes the referrer query parameter from a pushed url and stores it
 * through ReferrerSetter.
 */
package android.app;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

final class ReferrerHandler implements DataLayer.PushListener {
    private final Context context;

    public ReferrerHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onPush(Map<String, Object> map) {
        // The url comes from the flat gtm.url key, or else from the url entry of a nested gtm map.
        Object url = map.get("gtm.url");
        if (url == null) {
            Object gtmMap = map.get("gtm");
            if (gtmMap != null && gtmMap instanceof Map) {
                url = ((Map) gtmMap).get("url");
            }
        }

        if (url != null && url instanceof String) {
            // A url whose query contains referrer=abc yields abc; a url without that parameter is
            // ignored.
            String referrer = Uri.parse((String) url).getQueryParameter("referrer");
            if (referrer != null) {
                ReferrerSetter.setReferrer(this.context, referrer);
            }
        }

    }
}
