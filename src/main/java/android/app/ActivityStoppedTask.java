/*
 * Carries one activity-stopped event: run passes the activity, wrapped by ObjectWrapper, and the
 * eventTime inherited from Code to onActivityStopped on the service held by callbacks.outer.
 */
package android.app;

import android.os.RemoteException;

final class ActivityStoppedTask extends MeasurementBridge.Code {

    private final MeasurementBridge.ActivityCallbacks callbacks;
    private final Activity activity;

    ActivityStoppedTask(MeasurementBridge.ActivityCallbacks callbacks, Activity activity) {
        callbacks.outer.super();
        this.callbacks = callbacks;
        this.activity = activity;
    }

    @Override
    final void run() throws RemoteException {
        callbacks.outer.service.onActivityStopped(ObjectWrapper.wrap(activity), eventTime);
    }

}
