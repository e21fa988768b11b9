/*
 * Queues a call that tells the owner's service an ad unit's exposure began, passing the ad unit id
 * and the base task's elapsedTime.
 */
package android.app;

import android.os.RemoteException;

final class BeginAdUnitExposureTask extends MeasurementBridge.Task {
   private final MeasurementBridge owner;
   private final String adUnitId;

   BeginAdUnitExposureTask(MeasurementBridge owner, String adUnitId) {
      owner.super();
      this.owner = owner;
      this.adUnitId = adUnitId;
   }

   @Override
   final void doExecute() throws RemoteException {
      this.owner.service.beginAdUnitExposure(this.adUnitId, super.elapsedTime);
   }
}
