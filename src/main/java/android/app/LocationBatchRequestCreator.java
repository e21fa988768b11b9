/*
 * Rebuilds a LocationBatchRequest from a safe parcel by reading tagged fields up to the object's
 * end offset and then constructing the request from what was found.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class LocationBatchRequestCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int i) {
      return new LocationBatchRequest[i];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Absent fields keep these defaults: a parcel holding only field 3 gives the shared default
      // settings, the shared empty list and that tag.
      LocationSettings settings = LocationBatchRequest.defaultInstance;
      List items = LocationBatchRequest.emptyList;
      String tag = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         if (fieldId != 1) {
            if (fieldId != 2) {
               if (fieldId != 3) {
                  // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                  // still reads.
                  SafeParcelReader.skipUnknownField(parcel, header);
               } else {
                  tag = SafeParcelReader.createString(parcel, header);
               }
            } else {
               items = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
            }
         } else {
            settings = SafeParcelReader.createParcelable(parcel, header, LocationSettings.CREATOR);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new LocationBatchRequest(settings, items, tag);
   }
}
