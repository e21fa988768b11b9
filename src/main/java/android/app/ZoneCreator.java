/*
 * Decodes a Barcode.ContactInfo from a SafeParcel, pulling in nested values through other types'
 * CREATORs. After the header gives the end offset, each field header is dispatched by id: a
 * PersonName, two strings, arrays of Phone, Email and Address, and a string array. Unknown ids are
 * skipped, the final position is checked against end, and the locals go to the constructor.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads Barcode.ContactInfo. Ids 2 to 8 fill the constructor arguments in order.
 */
public final class ZoneCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new Barcode.ContactInfo[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every local starts null, so an absent field, including any of the arrays, reaches the
        // constructor as null rather than as an empty array.
        Barcode.PersonName profileRecord = null;
        String str = null;
        String str2 = null;
        Barcode.Phone[] indexedTextRecordArr = null;
        Barcode.Email[] countedTextRecordArr = null;
        String[] strArr = null;
        Barcode.Address[] codeArr = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    // The nested PersonName is decoded in full by its CREATOR before the loop
                    // moves on to the next header.
                    profileRecord = SafeParcelReader.createParcelable(parcel, header, Barcode.PersonName.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    // A typed array is decoded element by element with the given CREATOR; ids 6
                    // and 8 work the same way with Email and Address.
                    indexedTextRecordArr = SafeParcelReader.createTypedArray(parcel, header, Barcode.Phone.CREATOR);
                    break;
                case 6:
                    countedTextRecordArr = SafeParcelReader.createTypedArray(parcel, header, Barcode.Email.CREATOR);
                    break;
                case 7:
                    strArr = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 8:
                    codeArr = SafeParcelReader.createTypedArray(parcel, header, Barcode.Address.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that decoding ended exactly at end before the result is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.ContactInfo(profileRecord, str, str2, indexedTextRecordArr, countedTextRecordArr, strArr, codeArr);
    }
}
