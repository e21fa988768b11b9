/*
 * Forwards a health-data report to the owner's service, wrapping each of the three stored
 * arguments with ObjectWrapper.wrap before the call.
 */
package android.app;

import android.os.RemoteException;

final class LogHealthDataTask extends MeasurementBridge.Task {
   private final int eventCode;
   private final MeasurementBridge owner;
   private final String origin;
   private final Object param1;
   private final Object param2;
   private final Object param3;

   // Only the message and first argument are kept; the code is always 5 and the other arguments are dropped
   LogHealthDataTask(MeasurementBridge owner, boolean flag, int eventCode, String origin, Object param1, Object param2, Object param3) {
      // Unlike the other tasks here, this one passes false to the base Task constructor.
      owner.super(false);
      this.owner = owner;
      this.eventCode = 5;
      this.origin = origin;
      this.param1 = param1;
      this.param2 = null;
      this.param3 = null;
   }

   @Override
   final void doExecute() throws RemoteException {
      // All three params are wrapped, including the two that the constructor set to null.
      this.owner.service.logHealthData(this.eventCode, this.origin, ObjectWrapper.wrap(this.param1), ObjectWrapper.wrap(this.param2), ObjectWrapper.wrap(this.param3));
   }
}
