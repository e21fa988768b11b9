/*
 * Queues a call that tells the owner's service an ad unit's exposure ended, passing the ad unit id
 * and the base task's elapsedTime.
 */
package android.app;

import android.os.RemoteException;

final class EndAdUnitExposureTask extends MeasurementBridge.Task {
   private final MeasurementBridge owner;
   private final String adUnitId;

   EndAdUnitExposureTask(MeasurementBridge owner, String adUnitId) {
      owner.super();
      this.owner = owner;
      this.adUnitId = adUnitId;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.endAdUnitExposure(this.adUnitId, super.elapsedTime);
   }
}
