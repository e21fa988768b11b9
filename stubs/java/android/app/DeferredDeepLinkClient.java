// Stand-in for Play services' measurement network helper (zzfn: deferred deep link requests); compile-only.
package android.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeferredDeepLinkClient extends LifecycleComponentBase {
    DeferredDeepLinkClient(AppMeasurementCore owner) {
        super(owner);
    }

    public void assertReady() {
        checkInitialized();
    }

    public void checkWorkerThread() {
        assertWorkerThread();
    }

    public MeasurementTaskExecutor getTaskExecutor() {
        return getScheduler();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // No permission: not connected.
        }
        return info != null && info.isConnected();
    }
}
