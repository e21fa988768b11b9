/*
 * Carries one save-instance-state event: run forwards the activity wrapped by ObjectWrapper, the
 * SavedState passed as is, and the inherited eventTime to the service reached through
 * callbacks.outer.
 */
package android.app;

import android.os.RemoteException;

final class ActivitySaveStateTask extends MeasurementBridge.Code {

    private final MeasurementBridge.ActivityCallbacks callbacks;
    private final Activity activity;
    private final SavedState state;

    ActivitySaveStateTask(MeasurementBridge.ActivityCallbacks callbacks, Activity activity, SavedState state) {
        callbacks.outer.super();
        this.callbacks = callbacks;
        this.activity = activity;
        this.state = state;
    }

    @Override
    final void run() throws RemoteException {
        callbacks.outer.service.onActivitySaveInstanceState(ObjectWrapper.wrap(activity), state, eventTime);
    }

}
