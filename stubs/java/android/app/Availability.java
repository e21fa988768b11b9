// Stand-in for Play services' com.google.android.gms.common.GoogleApiAvailabilityLight, which the
// decompiled internals in android.app call Availability. No Play services app is on this host: the
// stand-in services are part of the app, so the check reports them available (0) whatever the
// minimum version asked.
package android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Availability {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;
    private static final Availability INSTANCE = new Availability();

    public static Availability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return 0;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return isGooglePlayServicesAvailable(context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    /** Codes the user can fix: missing (1), needs update (2), disabled (3), invalid (9). */
    public boolean isUserResolvableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }

    /** The store page or app settings that fix the error, or null when nothing can. */
    public Intent getErrorResolution(int errorCode) {
        switch (errorCode) {
            case 1:
            case 2:
                return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
            case 3:
                return new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", "com.google.android.gms", null));
            default:
                return null;
        }
    }

    public void cancelAvailabilityErrorNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(10436);
        }
    }
}
