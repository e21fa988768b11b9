/*
 * Asks the owner's service for the maximum user properties of one app id, delivered through a
 * SavedState callback; if the task fails, onFailure sets null as the result instead.
 */
package android.app;

import android.os.RemoteException;

final class GetMaxUserPropertiesTask extends MeasurementBridge.Task {
   private final String appId;
   private final SavedState callback;
   private final MeasurementBridge owner;

   GetMaxUserPropertiesTask(MeasurementBridge owner, String appId, SavedState callback) {
      owner.super();
      this.owner = owner;
      this.appId = appId;
      this.callback = callback;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.getMaxUserProperties(this.appId, this.callback);
   }

   @Override
   protected final void onFailure() {
      this.callback.setResult((Object)null);
   }
}
