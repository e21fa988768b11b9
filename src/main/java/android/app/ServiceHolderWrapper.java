package android.app;

import android.os.DeadObjectException;
import android.os.IInterface;

/**
 * Forwards both calls to the delegate unchanged.
 */
final class ServiceHolderWrapper implements ServiceHolder {
   private final ServiceHolderDelegate delegate;

   ServiceHolderWrapper(ServiceHolderDelegate delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void release() {
      this.delegate.release();
   }

   @Override
   public final IInterface getService() throws DeadObjectException {
      // The delegate's service is cast, so it must implement IInterface.
      return (IInterface)this.delegate.getService();
   }
}
