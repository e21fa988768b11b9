/*
 * Decodes a Barcode.Sms from a SafeParcel by reading field headers up to the object's end offset,
 * keeping ids 2 and 3 and skipping the others.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads Barcode.Sms from strings under ids 2 and 3. Either stays null when
 * absent, and a repeated id overwrites.
 */
public final class StringPairCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new Barcode.Sms[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                str2 = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks that the position landed exactly on the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.Sms(str, str2);
    }
}
