/*
 * Rebuilds ConnectionInfo objects from a parcel in the field-tagged format, and creates arrays of
 * them for the Parcelable machinery.
 */
package android.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ConnectionInfo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads what ConnectionInfo.writeToParcel writes: id 1 is the bundle and id 2 is the NamedVersion array. A
        // missing id leaves its value null.
        Bundle bundle = null;
        // end is the position where this object's fields stop. The loop reads one tagged field per
        // pass until it reaches end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        NamedVersion[] entries = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If an id appears twice, the later value replaces the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 2:
                    entries = SafeParcelReader.createTypedArray(parcel, header, NamedVersion.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel carrying extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that reading stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionInfo(bundle, entries);
    }
}
