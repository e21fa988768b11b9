// Stand-in for Google Analytics' internal logger (play-services-analytics-impl): warnings go to
// the device log.
package android.app;

import android.util.Log;

public final class Log2 {
    private static final String TAG = "GAv4";

    private Log2() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void warn(String message, Object value) {
        Log.w(TAG, message + ": " + value);
    }
}
