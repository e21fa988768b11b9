// Stand-in for Play services' GoogleServices (reads google_app_id and the measurement switches from resources); compile-only, this app has no such resources.
package android.app;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public final class GoogleServices {
    private static String googleAppId;

    private GoogleServices() {
    }

    public static Status initialize(Context context) {
        return Status.RESULT_SUCCESS;
    }

    public static String getGoogleAppId() {
        return googleAppId;
    }

    public static boolean isDisabled() {
        return false;
    }

    public static boolean isMeasurementExplicitlyDisabled() {
        return false;
    }
}
