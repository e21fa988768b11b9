/*
 * Carries one user-property update: run sends the origin, name, the value wrapped by
 * ObjectWrapper, the active flag and the inherited timestamp to setUserProperty on the outer
 * bridge's service.
 */
package android.app;

import android.os.RemoteException;

final class UserPropertyTask extends MeasurementBridge.Code {

    private final MeasurementBridge outer;
    private final String origin;
    private final String name;
    private final Object value;
    private final boolean active;

    UserPropertyTask(MeasurementBridge outer, String origin, String name, Object value, boolean active) {
        outer.super();
        this.outer = outer;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.active = active;
    }

    @Override
    final void run() throws RemoteException {
        outer.service.setUserProperty(origin, name, ObjectWrapper.wrap(value), active, timestamp);
    }
}
