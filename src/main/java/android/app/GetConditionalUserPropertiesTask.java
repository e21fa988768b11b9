/*
 * Requests the conditional user properties matching a name and origin from the owner's service,
 * delivered through a SavedState callback that receives the service's answer.
 */
package android.app;

import android.os.RemoteException;

final class GetConditionalUserPropertiesTask extends MeasurementBridge.Task {
   private final MeasurementBridge owner;
   private final SavedState callback;
   private final String name;
   private final String origin;

   GetConditionalUserPropertiesTask(MeasurementBridge owner, String name, String origin, SavedState callback) {
      owner.super();
      this.owner = owner;
      this.name = name;
      this.origin = origin;
      this.callback = callback;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.getConditionalUserProperties(this.name, this.origin, this.callback);
   }

   @Override
   protected final void onFailure() {
      this.callback.setResult((Object)null);
   }
}
