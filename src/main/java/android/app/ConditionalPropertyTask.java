/*
 * Holds a conditional-user-property Bundle; run hands it, with the timestamp inherited from
 * MeasurementBridge.Code, to setConditionalUserProperty on the outer bridge's service.
 */
package android.app;

import android.os.Bundle;
import android.os.RemoteException;

final class ConditionalPropertyTask extends MeasurementBridge.Code {

    private final MeasurementBridge outer;
    private final Bundle extras;

    ConditionalPropertyTask(MeasurementBridge outer, Bundle extras) {
        outer.super();
        this.outer = outer;
        this.extras = extras;
    }

    @Override
    final void run() throws RemoteException {
        outer.service.setConditionalUserProperty(extras, timestamp);
    }
}
