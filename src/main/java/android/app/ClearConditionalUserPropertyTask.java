/*
 * Wraps one clearConditionalUserProperty call as a MeasurementBridge task: the constructor
 * captures name, origin and params, and doExecute forwards them unchanged to the owner's service.
 */
package android.app;

import android.os.Bundle;
import android.os.RemoteException;

final class ClearConditionalUserPropertyTask extends MeasurementBridge.Task {
   private final MeasurementBridge owner;
   private final Bundle params;
   private final String name;
   private final String origin;

   ClearConditionalUserPropertyTask(MeasurementBridge owner, String name, String origin, Bundle params) {
      // Task is an inner class of MeasurementBridge, so this qualified super call binds the task
      // to owner as its enclosing instance.
      owner.super();
      this.owner = owner;
      this.name = name;
      this.origin = origin;
      this.params = params;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.clearConditionalUserProperty(this.name, this.origin, this.params);
   }
}
