/*
 * Forwards one logEvent call to the owner's service with the captured name, origin, params and two
 * flags. The event time sent is either the caller's timestamp or, if none was given, the base
 * task's own timestamp.
 */
package android.app;

import android.os.Bundle;
import android.os.RemoteException;

final class LogEventTask extends MeasurementBridge.Task {
   private final boolean includeParams;
   private final boolean persist;
   private final String name;
   private final MeasurementBridge owner;
   private final String origin;
   private final Bundle params;
   private final Long timestamp;

   LogEventTask(MeasurementBridge owner, Long timestamp, String name, String origin, Bundle params, boolean includeParams, boolean persist) {
      owner.super();
      this.owner = owner;
      this.timestamp = timestamp;
      this.name = name;
      this.origin = origin;
      this.params = params;
      this.includeParams = includeParams;
      this.persist = persist;
   }

   @Override
   final void doExecute() throws RemoteException {
      Long explicitTimestamp = timestamp;
      long eventTime;
      // Without an explicit timestamp the task's own creation time is used
      if (explicitTimestamp == null) {
         eventTime = super.timestamp;
      } else {
         // Unboxes the Long; for example, a caller timestamp of 1000 is sent as 1000 no matter
         // when the task runs.
         eventTime = explicitTimestamp;
      }

      owner.service.logEvent(name, origin, params, includeParams, persist, eventTime);
   }
}
