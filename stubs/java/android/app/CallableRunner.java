// Stand-in for Play services' flag reader helper (com.google.android.gms.internal.flags.zze): runs a
// shared-preferences read with StrictMode's disk-read check relaxed for the call.
package android.app;

import android.os.StrictMode;

import java.util.concurrent.Callable;

public final class CallableRunner {
    private CallableRunner() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T call(Callable callable) throws Exception {
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return (T) callable.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
