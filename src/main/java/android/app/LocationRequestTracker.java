/*
 * Parcelable record that pairs a LocationBatchRequest with an optional listener and an optional
 * status callback, each carried across processes as an IBinder. The constructor, called from
 * LocationRequestTrackerCreator, turns raw binders into interface objects. writeToParcel goes the
 * other way: it writes the version and request in fields 1 and 2, then each held interface back as
 * its binder in fields 3 and 4.
 */
package android.app;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestTracker extends AbstractSafeParcelable {
   public static final Parcelable.Creator<LocationRequestTracker> CREATOR = new LocationRequestTrackerCreator();
   private int versionCode;
   private LocationListenerHolder listener;
   private FusedLocationStatusCallback callback;
   private LocationBatchRequest request;

   /**
    * A null binder leaves the matching field null, so the listener or the callback may be absent
    * without failing.
    */
   LocationRequestTracker(int version, LocationBatchRequest request, IBinder listenerBinder, IBinder callBack) {
      this.versionCode = version;
      this.request = request;
      LocationListenerHolder listener;
      if (listenerBinder == null) {
         listener = null;
      } else {
         listener = LocationListenerHolderStub.asInterface(listenerBinder);
      }

      this.listener = listener;
      FusedLocationStatusCallback callback;
      if (callBack == null) {
         callback = null;
      } else {
         IBinder binder = callBack;
         if (callBack == null) {
            binder = null;
         }

         if (binder == null) {
            callback = null;
         } else {
            // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            FusedLocationStatusCallback localCallback = null;
            if (localInterface instanceof FusedLocationStatusCallback) {
               localCallback = (FusedLocationStatusCallback)localInterface;
            }

            if (localCallback == null) {
               callback = new StatusCallback2Proxy(binder);
            } else {
               callback = localCallback;
            }
         }
      }

      this.callback = callback;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int header = ParcelWriter.beginObjectHeader(parcel);
      ParcelWriter.writeInt(parcel, 1, this.versionCode);
      ParcelWriter.writeParcelable(parcel, 2, this.request, flags, false);
      LocationListenerHolder listener = this.listener;
      IBinder binder;
      IBinder noBinder = null;
      // A missing listener or callback is written as a null binder, which the creator reads back
      // as null and this constructor keeps as null.
      if (listener == null) {
         binder = null;
      } else {
         binder = listener.asBinder();
      }

      FusedLocationStatusCallback callback = this.callback;
      // Field 3 must be written before the callback's binder is fetched, because the same local
      // binder variable is reused for field 4.
      ParcelWriter.writeIBinder(parcel, 3, binder, false);
      if (callback == null) {
         binder = noBinder;
      } else {
         binder = callback.asBinder();
      }

      ParcelWriter.writeIBinder(parcel, 4, binder, false);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
