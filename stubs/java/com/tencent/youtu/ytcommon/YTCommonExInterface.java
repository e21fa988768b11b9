// Stand-in for the Tencent YouTu face SDK's licence and device helper (com.tencent.youtu.ytcommon,
// not served by any registry). The SDK's licences are signed by Tencent and this stand-in cannot
// verify them, so every licence is refused and nothing in the SDK runs behind it.
package com.tencent.youtu.ytcommon;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import com.tencent.youtu.ytcommon.tools.YTLogger;

import java.io.IOException;
import java.io.InputStream;

public class YTCommonExInterface {
    public static final int AUTH_OK = 0;
    public static final int AUTH_LICENSE_NOT_FOUND = 1;
    public static final int AUTH_LICENSE_INVALID = 2;

    private static boolean authorized = false;
    private static long authEndTime = 0L;

    /**
     * Reads the licence file named by license from the app's assets (or takes the text itself);
     * it is refused in every case: the SDK's signature check cannot be performed here.
     */
    public static synchronized int initAuth(Context context, String license, int mode, boolean debug) {
        authorized = false;
        authEndTime = 0L;
        if (license == null || license.isEmpty()) {
            YTLogger.e("YTCommonExInterface", "no licence given");
            return AUTH_LICENSE_NOT_FOUND;
        }
        byte[] content = readAsset(context, license);
        if (content == null) {
            YTLogger.e("YTCommonExInterface", "licence file not found: " + license);
            return AUTH_LICENSE_NOT_FOUND;
        }
        YTLogger.e("YTCommonExInterface", "licence refused: its signature cannot be verified (" + content.length + " bytes)");
        return AUTH_LICENSE_INVALID;
    }

    public static synchronized boolean isAuthorized() {
        return authorized;
    }

    /** End of the authorised period in milliseconds; 0 while no licence is accepted. */
    public static synchronized long getAuthEndTime() {
        return authEndTime;
    }

    public static void setAppBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }

    private static byte[] readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
