/*
 * Asks the owner's service for the cached app instance id, delivered through a SavedState
 * callback; if the task fails, onFailure sets null as the callback's result instead.
 */
package android.app;

import android.os.RemoteException;

final class GetCachedAppInstanceIdTask extends MeasurementBridge.Task {
   private final SavedState callback;
   private final MeasurementBridge owner;

   GetCachedAppInstanceIdTask(MeasurementBridge owner, SavedState callback) {
      owner.super();
      this.owner = owner;
      this.callback = callback;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.getCachedAppInstanceId(this.callback);
   }

   @Override
   protected final void onFailure() {
      this.callback.setResult((Object)null);
   }
}
