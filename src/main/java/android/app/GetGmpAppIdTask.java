/*
 * Asks the owner's service for the GmpAppId through a SavedState callback; if the task fails,
 * onFailure sets null as the callback's result instead.
 */
package android.app;

import android.os.RemoteException;

final class GetGmpAppIdTask extends MeasurementBridge.Task {
   private final SavedState callback;
   private final MeasurementBridge owner;

   GetGmpAppIdTask(MeasurementBridge owner, SavedState callback) {
      owner.super();
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.getGmpAppId(this.callback);
   }

   @Override
   protected final void onFailure() {
      this.callback.setResult((Object)null);
   }
}
