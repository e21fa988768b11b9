/*
 * Rebuilds a NamedVersion from a SafeParcel-encoded parcel: field 1 is a string, 2 an int and 3 a
 * long, and unknown fields are skipped.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NamedTimeCreator implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    int j = 0;
    // The long defaults to -1 when field 3 is absent, while the int defaults to 0 and the string
    // to null.
    long l = -1L;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);switch (SafeParcelReader.getFieldId(header)) { default: SafeParcelReader.skipUnknownField(parcel, header); break;
      case 1:
        str = SafeParcelReader.readString(parcel, header); break;
      case 2:
        j = SafeParcelReader.readInt(parcel, header); break;
      case 3:
        l = SafeParcelReader.readLong(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the declared end position.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new NamedVersion(str, j, l);
  }
  @Override
  public final Object[] newArray(int size)
  {
    return new NamedVersion[size];
  }
}
