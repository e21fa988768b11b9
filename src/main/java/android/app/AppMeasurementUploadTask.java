/*
 * Deferred task that asks the service runtime's network-state component for bundled event data. It
 * passes one event request and app id, plus a receiver that is handed the result.
 */
package android.app;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementUploadTask implements Runnable {
    private final AppMeasurementDynamiteService service;
    private final BundleReceiver listener;
    private final EventParcel request;
    private final String appId;

    public AppMeasurementUploadTask(AppMeasurementDynamiteService appMeasurementDynamiteService, BundleReceiver bundleReceiverVar, EventParcel eventParcel, String str) {
        this.service = appMeasurementDynamiteService;
        this.listener = bundleReceiverVar;
        this.request = eventParcel;
        this.appId = str;
    }

    @Override
    public final void run() {
        // The network-state object is looked up when the task runs rather than when it is built,
        // so it comes from the runtime as it is at run time.
        this.service.runtime.getNetworkState().
                getBundledEventData(this.listener, this.request, this.appId);
    }
}
