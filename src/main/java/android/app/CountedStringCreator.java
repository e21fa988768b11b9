/*
 * Decodes a Barcode.Email from a SafeParcel. It reads field headers until the object's end offset,
 * keeps ids 2 through 5 in locals and passes those locals to the constructor.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads Barcode.Email: an int under id 2 and strings under ids 3 to 5.
 */
public final class CountedStringCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new Barcode.Email[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The int defaults to 0 and each string to null when its id is absent.
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                i = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 3) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 4) {
                str2 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str3 = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks that decoding finished exactly at the end offset given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.Email(i, str, str2, str3);
    }
}
