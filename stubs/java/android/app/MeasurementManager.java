// Stand-in for Firebase's measurement SDK connection (binds the app to the measurement service and
// runs calls on it); compile-only: it connects to nothing.
package android.app;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class MeasurementManager {
    static boolean filterEnabled;
    final String logTag;
    MeasurementBridge.Service service;
    List pendingList;

    MeasurementManager(String logTag) {
        this.logTag = logTag;
    }

    static boolean shouldFilter(MeasurementManager manager, String packageName, String moduleName) {
        return packageName != null && moduleName != null;
    }

    static void prepareContext(Context context) {
    }

    /**
     * Both versions are 0 here; Firebase's SDK reads them from the installed measurement module.
     */
    static int getLocalVersion(Context context) {
        return 0;
    }

    static int getRemoteVersion(Context context) {
        return 0;
    }

    MeasurementBridge.Service connectClient(Context context, boolean filter) {
        return null;
    }

    void handleException(Exception e, boolean fatal, boolean log) {
        Log.w(logTag, "Measurement call failed", e);
    }

    abstract class Code implements Runnable {
        final long timestamp = System.currentTimeMillis();

        public abstract void execute();

        @Override
        public void run() {
            execute();
        }
    }
}
