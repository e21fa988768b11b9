/*
 * Requests user properties matching a name and origin from the owner's service, with the
 * includeInternal flag passed through as given, and the answer delivered through a SavedState
 * callback.
 */
package android.app;

import android.os.RemoteException;

final class GetUserPropertiesTask extends MeasurementBridge.Task {
   private final SavedState callback;
   private final boolean includeInternal;
   private final MeasurementBridge owner;
   private final String name;
   private final String origin;

   GetUserPropertiesTask(MeasurementBridge owner, String name, String origin, boolean includeInternal, SavedState callback) {
      owner.super();
      this.owner = owner;
      this.name = name;
      this.origin = origin;
      this.includeInternal = includeInternal;
      this.callback = callback;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.getUserProperties(this.name, this.origin, this.includeInternal, this.callback);
   }

   @Override
   protected final void onFailure() {
      this.callback.setResult((Object)null);
   }
}
