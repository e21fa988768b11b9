/*
 * Callback form of the conditional property lookup. It queries the service by origin and name with
 * the request info, converts the results to Bundles through ValueUtils.toBundles, and sends the
 * list to a BundleReceiver.
 */
package android.app;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

final class GetConditionalPropertiesTask implements Runnable {
    private final String name;
    private final String origin;
    private final BundleReceiver callback;
    private final AppInfoKey requestInfo;
    private final SensorHub owner;

    GetConditionalPropertiesTask(SensorHub sensorHub, String str, String str2, AppInfoKey appMetadata, BundleReceiver bundleReceiver) {
        this.owner = sensorHub;
        this.origin = str;
        this.name = str2;
        this.requestInfo = appMetadata;
        this.callback = bundleReceiver;
    }

    @Override
    public final void run() {
        // Starts as an empty list, so the callback gets an empty list, not null, when there is no
        // service or the call throws.
        ArrayList<Bundle> arrayList = new ArrayList<>();
        try {
            MeasurementService service = this.owner.remoteService;
            if (service == null) {
                this.owner.getLogger().getErrorLogger().logPair("Failed to get conditional properties", this.origin, this.name);
                return;
            }
            arrayList = ValueUtils.toBundles(service.getConditionalUserProperties(this.origin, this.name, this.requestInfo));
            this.owner.scheduleUpload();
        } catch (RemoteException e) {
            this.owner.getLogger().getErrorLogger().logTriple("Failed to get conditional properties", this.origin, this.name, e);
        } finally {
            // Runs on every exit path, the early return included, so the callback is always
            // answered.
            this.owner.getPermissions().sendBundles(this.callback, arrayList);
        }
    }
}
