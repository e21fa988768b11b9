/*
 * Rebuilds a CertPackage from a SafeParcel-encoded parcel. It reads tagged fields until the end
 * position given by the header: field 1 a string, 2 a binder, and 3 and 4 booleans.
 */
package android.app;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TokenCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String str = null;
    IBinder binder = null;
    // Booleans default to false and references to null when their fields are absent.
    boolean bool1 = false;
    boolean bool2 = false;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header))
      {
      default: 
        // Unknown field ids are skipped using the size in their header, so extra fields do not
        // stop reading.
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 1: 
        str = SafeParcelReader.readString(parcel, header);
        break;
      case 2: 
        binder = SafeParcelReader.readIBinder(parcel, header);
        break;
      case 3: 
        bool1 = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 4: 
        bool2 = SafeParcelReader.readBoolean(parcel, header);
      }
    }
    // Checks that reading stopped exactly at the declared end position.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new CertPackage(str, binder, bool1, bool2);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new CertPackage[size];
  }
}
