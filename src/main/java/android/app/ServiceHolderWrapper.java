/*
 * Adapts a LocationServicesClient to ServiceHolder: release calls the client's checkConnected, and
 * getService returns the client's service cast to IInterface.
 */
package android.app;

import android.os.DeadObjectException;
import android.os.IInterface;

final class ServiceHolderWrapper implements ServiceHolder {
   private final LocationServicesClient delegate;

   ServiceHolderWrapper(LocationServicesClient delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void release() {
      this.delegate.checkConnected();
   }

   @Override
   public final IInterface getService() throws DeadObjectException {
      return (IInterface)this.delegate.getServiceOrThrow();
   }
}
