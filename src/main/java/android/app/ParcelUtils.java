/*
 * Static helpers for the parcel encodings the proxies share. Booleans go as ints, nullable
 * parcelables go behind a 0 or 1 presence int, and interfaces go as their binders.
 */
package android.app;

import android.os.Parcel;

public class ParcelUtils {
  private static final ClassLoader classLoader = ParcelUtils.class.getClassLoader();

  private ParcelUtils() {
  }

  // Writes 1 for true and 0 for false.
  public static void writeBoolean(Parcel parcel, boolean valueIn) {
    parcel.writeInt(valueIn ? 1 : 0);
  }

  /**
   * Reads a boolean value from the parcel
   *
   * @param parcel to read from
   */
  public static boolean readBoolean(Parcel parcel) {
    // Any non-zero int reads as true, not only the 1 written by writeBoolean.
    return parcel.readInt() != 0;
  }

  public static <T extends android.os.Parcelable> T readParcelable(Parcel parcel, android.os.Parcelable.Creator<T> creator) {
    // Reads the presence int that writeParcelable writes first; 0 means null, and the creator is
    // never called then.
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  public static void writeParcelable(Parcel parcel, android.os.Parcelable value) {
    if (value == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      // Flags 0 passes no write options to the parcelable.
      value.writeToParcel(parcel, 0);
    }
  }

  public static void writeInterface(Parcel parcel, android.os.IInterface value) {
    // A null interface is written as a null binder.
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }
}
