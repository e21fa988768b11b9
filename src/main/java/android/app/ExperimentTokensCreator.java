/*
 * Reads ExperimentTokens back from a parcel written by ExperimentTokens.writeToParcel. Fields are
 * tagged with ids and read in whatever order they appear. Each id from 2 to 9 fills one local, and
 * unknown ids are skipped. Any field not present stays null in the built object.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExperimentTokensCreator implements Parcelable.Creator {

  @Override
  public final Object[] newArray(int i) {
    // A typed array, so callers receive ExperimentTokens[] rather than Object[].
    return new ExperimentTokens[i];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Reads the object header and returns the offset where this object's data ends.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String name = null;
    byte[] directToken = null;
    byte[][] gaiaTokens = null;
    byte[][] pseudoTokens = null;
    byte[][] alwaysTokens = null;
    byte[][] otherTokens = null;
    int[] weakTokens = null;
    byte[][] directTokens = null;
    // Reads one field per pass until that end. A repeated id overwrites the earlier value.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 2:
          name = SafeParcelReader.createString(parcel, header);
          break;
        case 3:
          directToken = SafeParcelReader.createByteArray(parcel, header);
          break;
        case 4:
          gaiaTokens = SafeParcelReader.createByteArrayArray(parcel, header);
          break;
        case 5:
          pseudoTokens = SafeParcelReader.createByteArrayArray(parcel, header);
          break;
        case 6:
          alwaysTokens = SafeParcelReader.createByteArrayArray(parcel, header);
          break;
        case 7:
          otherTokens = SafeParcelReader.createByteArrayArray(parcel, header);
          break;
        case 8:
          weakTokens = SafeParcelReader.createIntArray(parcel, header);
          break;
        case 9:
          directTokens = SafeParcelReader.createByteArrayArray(parcel, header);
          break;
        default:
          // Skipping moves past the field's payload, so the next readHeader starts on a header.
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Fails if reading did not stop exactly at the recorded end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new ExperimentTokens(name, directToken, gaiaTokens, pseudoTokens, alwaysTokens, otherTokens, weakTokens, directTokens);
  }
}
