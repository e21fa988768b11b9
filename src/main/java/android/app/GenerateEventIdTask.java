/*
 * Asks the owner's service to generate an event id and deliver it through a SavedState callback;
 * if the task fails, onFailure completes that callback with null instead.
 */
package android.app;

import android.os.RemoteException;

final class GenerateEventIdTask extends MeasurementBridge.Task {
   private final SavedState callback;
   private final MeasurementBridge owner;

   GenerateEventIdTask(MeasurementBridge owner, SavedState callback) {
      owner.super();
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.generateEventId(this.callback);
   }

   @Override
   protected final void onFailure() {
      this.callback.setResult((Object)null);
   }
}
