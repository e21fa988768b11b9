/*
 * Registers an event listener with the owner's service at most once. It scans the owner's list of
 * (listener, proxy) pairs for an equal listener, logs a warning and stops if one is found.
 * Otherwise it records a new pair and registers the proxy with the service.
 */
package android.app;

import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

final class RegisterEventListenerTask extends MeasurementBridge.Task {
   private final EventListener listener;
   private final MeasurementBridge owner;

   RegisterEventListenerTask(MeasurementBridge owner, EventListener listener) {
      owner.super();
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   final void doExecute() throws RemoteException {
      for(int index = 0; index < this.owner.eventListeners.size(); ++index) {
         if (this.listener.equals(((Pair)this.owner.eventListeners.get(index)).first)) {
            Log.w(this.owner.logTag, "OnEventListener already registered.");
            return;
         }
      }

      MeasurementBridge.ListenerProxy proxy = new MeasurementBridge.ListenerProxy(this.listener);
      // The pair is stored before the service call, so the listener counts as registered even if
      // registering the proxy then throws.
      this.owner.eventListeners.add(new Pair(this.listener, proxy));
      this.owner.service.registerOnMeasurementEventListener(proxy);
   }
}
