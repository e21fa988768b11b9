/*
 * Builds a ConditionalPropertyParcel from a safe-parcel stream. It reads the object header, walks
 * the tagged fields up to the recorded end, and stores each known id from 2 to 12 in a local. It
 * then passes the locals to the constructor in id order. Unknown ids are skipped. Any field
 * missing from the parcel leaves its string or parcelable null, its long 0 or the flag false.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigCreator implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int i) {
    // The element type matches the object that createFromParcel builds, a
    // ConditionalPropertyParcel.
    return new ConditionalPropertyParcel[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // end is the offset just past this object's fields, and the loop below stops there.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    long firstLong = 0;
    String firstString = null;
    UserAttributeParcel userAttribute = null;
    String thirdString = null;
    EventParcel firstEvent = null;
    long secondLong = 0;
    EventParcel secondEvent = null;
    long thirdLong = 0;
    EventParcel thirdEvent = null;
    String secondString = null;
    boolean flag = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          firstString = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          secondString = SafeParcelReader.createString(parcel, header);
          break;
        case 4:
          // Nested parcelables are read with their own CREATOR objects, which consume exactly
          // their field's bytes.
          userAttribute = SafeParcelReader.createParcelable(parcel, header, UserAttributeParcel.CREATOR);
          break;
        case 5:
          firstLong = SafeParcelReader.readLong(parcel, header);
          break;
        case 6:
          flag = SafeParcelReader.readBoolean(parcel, header);
          break;
        case 7:
          thirdString = SafeParcelReader.createString(parcel, header);
          break;
        case 8:
          firstEvent = SafeParcelReader.createParcelable(parcel, header, EventParcel.CREATOR);
          break;
        case 9:
          secondLong = SafeParcelReader.readLong(parcel, header);
          break;
        case 10:
          secondEvent = SafeParcelReader.createParcelable(parcel, header, EventParcel.CREATOR);
          break;
        case 11:
          thirdLong = SafeParcelReader.readLong(parcel, header);
          break;
        case 12:
          thirdEvent = SafeParcelReader.createParcelable(parcel, header, EventParcel.CREATOR);
          break;
        default:
          // Skipping moves past the field's payload, so the next readHeader lands on a header and
          // not inside data.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field id order 2 through 12, so the local names do not match their
    // positions: secondString (id 3) is second, while firstLong (id 5) is fourth.
    return new ConditionalPropertyParcel(firstString, secondString, userAttribute, firstLong, flag, thirdString, firstEvent, secondLong, secondEvent, thirdLong, thirdEvent);
  }
}
