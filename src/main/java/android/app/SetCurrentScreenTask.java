/*
 * Sends the current screen to the owner's service. The activity is wrapped with
 * ObjectWrapper.wrap, and the screen name, screen class and the base task's timestamp are passed
 * alongside it.
 */
package android.app;

import android.os.RemoteException;

final class SetCurrentScreenTask extends MeasurementBridge.Task {
   private final Activity activity;
   private final MeasurementBridge owner;
   private final String screenClass;
   private final String screenName;

   SetCurrentScreenTask(MeasurementBridge owner, Activity activity, String screenName, String screenClass) {
      owner.super();
      this.owner = owner;
      this.activity = activity;
      this.screenName = screenName;
      this.screenClass = screenClass;
   }

   @Override
   final void doExecute() throws RemoteException {
      // The timestamp comes from the base task rather than from the caller.
      this.owner.service.setCurrentScreen(ObjectWrapper.wrap(this.activity), this.screenName, this.screenClass, super.timestamp);
   }
}
