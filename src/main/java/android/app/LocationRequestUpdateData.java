/*
 * Parcelable update record that carries a LocationRequestInternal together with up to four result
 * receivers: a listener binder, a PendingIntent, a callback binder and a fused status callback
 * binder. The constructor converts the binders that arrive from the creator into interfaces.
 * writeToParcel writes them back as binders in fields 3, 5 and 6, with the version in 1, the
 * request in 2 and the PendingIntent in 4. The two static factories build version 2 records for a
 * single callback or a single listener.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestUpdateData extends AbstractSafeParcelable {
   public static final Parcelable.Creator<LocationRequestUpdateData> CREATOR = new LocationRequestUpdateDataCreator();
   private PendingIntent pendingIntent;
   private LocationCallbackBinder callback;
   private FusedLocationStatusCallback fusedCallback;
   private LocationListenerBinder listener;
   private LocationRequestInternal locationRequest;
   private int versionCode;

   /**
    * Each binder argument may be null, which leaves the matching field null; the factories use
    * this to leave out the receivers they do not set.
    */
   LocationRequestUpdateData(int version, LocationRequestInternal locationRequest, IBinder listenerBinder, PendingIntent pendingIntent, IBinder callBack, IBinder fusedCallBack) {
      this.versionCode = version;
      this.locationRequest = locationRequest;
      LocationListenerBinder listener;
      if (listenerBinder == null) {
         listener = null;
      } else {
         listener = LocationListenerBinderStub.asInterface(listenerBinder);
      }

      this.listener = listener;
      this.pendingIntent = pendingIntent;
      LocationCallbackBinder callback;
      if (callBack == null) {
         callback = null;
      } else {
         callback = LocationCallbackBinderStub.asInterface(callBack);
      }

      this.callback = callback;
      FusedLocationStatusCallback fusedCallback;
      if (fusedCallBack == null) {
         fusedCallback = null;
      } else {
         IBinder binder = fusedCallBack;
         if (fusedCallBack == null) {
            binder = null;
         }

         if (binder == null) {
            fusedCallback = null;
         } else {
            // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (localInterface instanceof FusedLocationStatusCallback) {
               fusedCallback = (FusedLocationStatusCallback)localInterface;
            } else {
               fusedCallback = new StatusCallback2Proxy(binder);
            }
         }
      }

      this.fusedCallback = fusedCallback;
   }

   /**
    * Builds a version 2 record with only the location callback and, if given, the fused status
    * callback; callback.asBinder() is called without a check, so callback must not be null.
    */
   public static LocationRequestUpdateData forLocationCallback(LocationCallbackBinder callback, FusedLocationStatusCallback fusedCallBack) {
      LocationRequestUpdateData updateData = new LocationRequestUpdateData(2, (LocationRequestInternal)null, (IBinder)null, (PendingIntent)null, callback.asBinder(), fusedCallBack != null ? fusedCallBack.asBinder() : null);
      return updateData;
   }

   /**
    * Works like forLocationCallback but takes a listener, which goes into the listener slot (field
    * 3) instead of the callback slot (field 5); listener must not be null.
    */
   public static LocationRequestUpdateData forLocationListener(LocationListenerBinder listener, FusedLocationStatusCallback fusedCallBack) {
      LocationRequestUpdateData updateData = new LocationRequestUpdateData(2, (LocationRequestInternal)null, listener.asBinder(), (PendingIntent)null, (IBinder)null, fusedCallBack != null ? fusedCallBack.asBinder() : null);
      return updateData;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeInt(parcel, 1, this.versionCode);
      ParcelWriter.writeParcelable(parcel, 2, this.locationRequest, flags, false);
      LocationListenerBinder listener = this.listener;
      IBinder noBinder = null;
      IBinder binder;
      if (listener == null) {
         binder = null;
      } else {
         binder = listener.asBinder();
      }

      ParcelWriter.writeIBinder(parcel, 3, binder, false);
      LocationCallbackBinder callback = this.callback;
      // The callback binder is computed here but written only after the PendingIntent, so fields
      // go out in id order 3, 4, 5.
      if (callback == null) {
         binder = null;
      } else {
         binder = callback.asBinder();
      }

      ParcelWriter.writeParcelable(parcel, 4, this.pendingIntent, flags, false);
      ParcelWriter.writeIBinder(parcel, 5, binder, false);
      FusedLocationStatusCallback fusedCallback = this.fusedCallback;
      if (fusedCallback == null) {
         binder = noBinder;
      } else {
         binder = fusedCallback.asBinder();
      }

      ParcelWriter.writeIBinder(parcel, 6, binder, false);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
