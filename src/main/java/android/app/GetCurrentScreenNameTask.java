/*
 * Asks the owner's service for the current screen name through a SavedState callback; if the task
 * fails, onFailure sets null as the callback's result instead.
 */
package android.app;

import android.os.RemoteException;

final class GetCurrentScreenNameTask extends MeasurementBridge.Task {
   private final SavedState callback;
   private final MeasurementBridge owner;

   GetCurrentScreenNameTask(MeasurementBridge owner, SavedState callback) {
      owner.super();
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.getCurrentScreenName(this.callback);
   }

   @Override
   protected final void onFailure() {
      this.callback.setResult((Object)null);
   }
}
