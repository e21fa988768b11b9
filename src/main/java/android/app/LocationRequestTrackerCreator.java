/*
 * Reads a LocationRequestTracker from a safe parcel: field 1 is the version, 2 the batch request,
 * 3 the listener binder and 4 the callback binder, and other ids are skipped.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestTrackerCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int i) {
      return new LocationRequestTracker[i];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // The version defaults to 1 when field 1 is missing; a parcel with only field 2 yields
      // version 1, that request and two null binders.
      int version = 1;
      LocationBatchRequest request = null;
      IBinder listenerBinder = null;
      IBinder callbackBinder = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  if (fieldId != 4) {
                     SafeParcelReader.skipUnknownField(parcel, header);
                  } else {
                     callbackBinder = SafeParcelReader.readIBinder(parcel, header);
                  }
               } else {
                  listenerBinder = SafeParcelReader.readIBinder(parcel, header);
               }
            } else {
               request = SafeParcelReader.createParcelable(parcel, header, LocationBatchRequest.CREATOR);
            }
         } else {
            version = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      // Raw binders are passed on, and the tracker constructor converts them to interfaces.
      return new LocationRequestTracker(version, request, listenerBinder, callbackBinder);
   }
}
