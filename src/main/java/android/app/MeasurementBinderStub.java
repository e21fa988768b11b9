/*
 * Base class for binder service stubs. It registers itself under a descriptor and lets the
 * framework handle codes above the call range. For every other code it checks the interface token
 * and then calls onCustomTransact, which subclasses override.
 */
package android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class MeasurementBinderStub extends Binder implements IInterface {
   private static ConfigMarker helper;

   protected MeasurementBinderStub(String descriptor) {
      // Lets queryLocalInterface in this process return this object directly.
      this.attachInterface(this, descriptor);
   }

   @Override
   public IBinder asBinder() {
      return this;
   }

   /**
    * Returns false, so codes are reported as unhandled unless a subclass overrides this method.
    */
   protected boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      return false;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled;
      // Codes above the last call transaction go to the framework; the rest must carry this interface's token
      if (code > 16777215) {
         handled = super.onTransact(code, data, reply, flags);
      } else {
         data.enforceInterface(this.getInterfaceDescriptor());
         handled = false;
      }

      if (handled) {
         return true;
      }
      return this.onCustomTransact(code, data, reply, flags);
   }
}
