/*
 * Wraps a user-properties request so it can run later as a Runnable. The constructor captures all
 * five inputs, and run forwards them.
 */
package android.app;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DynamiteGetUserPropertiesTask implements Runnable {
    private final String name;
    private final String origin;
    private final BundleReceiver callback;
    private final boolean includeBlanks;
    private final AppMeasurementDynamiteService service;

    public DynamiteGetUserPropertiesTask(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleReceiver bundleReceiver, String str, String str2, boolean z) {
        this.service = appMeasurementDynamiteService;
        this.callback = bundleReceiver;
        // The third constructor argument is origin and the fourth is name.
        this.origin = str;
        this.name = str2;
        this.includeBlanks = z;
    }

    @Override
    public final void run() {
        // The result goes to callback rather than being returned.
        service.runtime.getNetworkState().getUserPropertiesAsync(this.callback, this.origin, this.name, this.includeBlanks);
    }
}
