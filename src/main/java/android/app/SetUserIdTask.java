/*
 * Sends the stored user id to the owner's service, together with the base task's timestamp, when
 * the task executes.
 */
package android.app;

import android.os.RemoteException;

final class SetUserIdTask extends MeasurementBridge.Task {
   private final MeasurementBridge owner;
   private final String userId;

   SetUserIdTask(MeasurementBridge owner, String userId) {
      owner.super();
      this.owner = owner;
      this.userId = userId;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.setUserId(this.userId, super.timestamp);
   }
}
