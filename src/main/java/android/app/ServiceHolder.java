/*
 * Declares a generic holder contract: release the holder, or fetch its IInterface service, which
 * may throw DeadObjectException.
 */
package android.app;

import android.os.DeadObjectException;
import android.os.IInterface;

public interface ServiceHolder<T extends IInterface> {
   void release();

   T getService() throws DeadObjectException;
}
