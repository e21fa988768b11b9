/*
 * Decodes a Barcode.WiFi from a SafeParcel. It reads field headers until the object's end, reads
 * ids 2 and 3 as strings and id 4 as an int, and skips anything else.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads Barcode.WiFi: strings under ids 2 and 3, then an int under id 4 that
 * stays 0 when absent.
 */
public final class TypedStringCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new Barcode.WiFi[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Strings stay null when their id is absent, and a repeated id keeps its last value.
        String str = null;
        String str2 = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId == 3) {
                str2 = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                i = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Checks that the read position ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.WiFi(str, str2, i);
    }
}
