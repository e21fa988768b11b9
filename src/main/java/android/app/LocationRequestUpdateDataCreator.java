/*
 * Rebuilds a LocationRequestUpdateData from a safe parcel by reading field ids 1 to 6 up to the
 * object's end offset and skipping any other id. The three binders are passed on raw, and the
 * constructor converts them to interfaces.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestUpdateDataCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int i) {
      return new LocationRequestUpdateData[i];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      IBinder fusedCallbackBinder = null;
      // Defaults for missing fields are version 1 and null for everything else; for example, a
      // parcel with only fields 1 and 3 yields a listener-only record with no request,
      // PendingIntent or callbacks.
      int version = 1;
      PendingIntent pendingIntent = null;
      LocationRequestInternal request = null;
      IBinder listenerBinder = null;
      IBinder callbackBinder = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            version = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            request = SafeParcelReader.createParcelable(parcel, header, LocationRequestInternal.CREATOR);
            break;
         case 3:
            listenerBinder = SafeParcelReader.readIBinder(parcel, header);
            break;
         case 4:
            pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
            break;
         case 5:
            callbackBinder = SafeParcelReader.readIBinder(parcel, header);
            break;
         case 6:
            fusedCallbackBinder = SafeParcelReader.readIBinder(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Argument order is version, request, listener, PendingIntent, callback, fused callback,
      // which matches field ids 1 to 6.
      return new LocationRequestUpdateData(version, request, listenerBinder, pendingIntent, callbackBinder, fusedCallbackBinder);
   }
}
