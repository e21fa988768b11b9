/*
 * Forwards one enabled flag to the owner's service through setDataCollectionEnabled when the task
 * executes, with no result or failure handling of its own.
 */
package android.app;

import android.os.RemoteException;

final class SetDataCollectionEnabledTask extends MeasurementBridge.Task {
   private final boolean enabled;
   private final MeasurementBridge owner;

   SetDataCollectionEnabledTask(MeasurementBridge owner, boolean enabled) {
      owner.super();
      this.owner = owner;
      this.enabled = enabled;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.setDataCollectionEnabled(this.enabled);
   }
}
