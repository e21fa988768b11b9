/*
 * Carries one activity-created event: run forwards the wrapped activity, its bundle and the
 * inherited eventTime to the outer bridge's service.
 */
package android.app;

import android.os.Bundle;
import android.os.RemoteException;

final class ActivityCreatedTask extends MeasurementBridge.Code {

    private final MeasurementBridge.ActivityCallbacks callbacks;
    private final Activity activity;
    private final Bundle bundle;

    ActivityCreatedTask(MeasurementBridge.ActivityCallbacks callbacks, Activity activity, Bundle bundle) {
        // Code is an inner class of MeasurementBridge, so its enclosing instance must be given
        // explicitly as callbacks.outer.
        callbacks.outer.super();
        this.callbacks = callbacks;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    final void run() throws RemoteException {
        callbacks.outer.service.onActivityCreated(ObjectWrapper.wrap(activity), bundle, eventTime);
    }

}
