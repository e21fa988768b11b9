/*
 * Decodes a LocationRequestInternal from a safe parcel. It walks each field header up to the end
 * offset, keeps the values for ids 1 and 5 through 10, and skips every other id. It then passes
 * the collected values to the constructor.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

public final class LocationRequestInternalCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int i) {
      return new LocationRequestInternal[i];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      // Defaults apply for absent fields: clients is the shared empty list, the request and both
      // labels stay null, and the three flags stay false.
      List clients = LocationRequestInternal.emptyList;
      String label = null;
      String secondLabel = null;
      boolean flag = false;
      boolean secondFlag = false;
      boolean thirdFlag = false;
      LocationRequest request = null;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            request = SafeParcelReader.createParcelable(parcel, header, LocationRequest.CREATOR);
            break;
         case 5:
            clients = SafeParcelReader.createTypedList(parcel, header, ClientIdentity.CREATOR);
            break;
         case 6:
            label = SafeParcelReader.createString(parcel, header);
            break;
         case 7:
            flag = SafeParcelReader.readBoolean(parcel, header);
            break;
         case 8:
            secondFlag = SafeParcelReader.readBoolean(parcel, header);
            break;
         case 9:
            thirdFlag = SafeParcelReader.readBoolean(parcel, header);
            break;
         // Field 10 goes into secondLabel, which the constructor takes last, after the three
         // flags, so constructor order differs from field order.
         case 10:
            secondLabel = SafeParcelReader.createString(parcel, header);
            break;
         default:
            SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Checks that reading stopped exactly at the end offset recorded in the object header.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new LocationRequestInternal(request, clients, label, flag, secondFlag, thirdFlag, secondLabel);
   }
}
