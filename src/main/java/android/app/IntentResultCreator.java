/*
 * Rebuilds a ConnectionResult from a SafeParcel-encoded parcel by reading tagged fields until the
 * end position given by the object header.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentResultCreator implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    PendingIntent pendingIntent = null;
    String str = null;
    // Fields absent from the parcel keep these defaults: zero for the ints and null for the
    // references.
    int j = 0;
    int k = 0;
    while (parcel.dataPosition() < end) {
      // Field 1 fills the first constructor int and 2 the second, 3 a PendingIntent and 4 a
      // string; unknown ids are skipped instead of failing.
      int header = SafeParcelReader.readHeader(parcel);switch (SafeParcelReader.getFieldId(header)) { default: SafeParcelReader.skipUnknownField(parcel, header); break;
      case 1:
        k = SafeParcelReader.readInt(parcel, header); break;
      case 2:
        j = SafeParcelReader.readInt(parcel, header); break;
      case 3:
        pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR); break;
      case 4:
        str = SafeParcelReader.readString(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the declared end position.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ConnectionResult(k, j, pendingIntent, str);
  }
  @Override
  public final Object[] newArray(int size)
  {
    return new ConnectionResult[size];
  }
}
