package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads VisionBarcode.ZoneRecord. Ids 2 to 8 fill the constructor arguments in order.
 */
public final class ZoneCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new VisionBarcode.ZoneRecord[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position where this object's bytes end.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        VisionBarcode.ProfileRecord profileRecord = null;
        String str = null;
        String str2 = null;
        VisionBarcode.IndexedTextRecord[] indexedTextRecordArr = null;
        VisionBarcode.CountedTextRecord[] countedTextRecordArr = null;
        String[] strArr = null;
        VisionBarcode.Code[] codeArr = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    profileRecord = SafeParcelReader.createParcelable(parcel, header, VisionBarcode.ProfileRecord.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    // Elements are built by the element type's CREATOR. A missing field leaves the
                    // array null, not empty.
                    indexedTextRecordArr = SafeParcelReader.createTypedArray(parcel, header, VisionBarcode.IndexedTextRecord.CREATOR);
                    break;
                case 6:
                    countedTextRecordArr = SafeParcelReader.createTypedArray(parcel, header, VisionBarcode.CountedTextRecord.CREATOR);
                    break;
                case 7:
                    strArr = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 8:
                    codeArr = SafeParcelReader.createTypedArray(parcel, header, VisionBarcode.Code.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped so that added writer fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VisionBarcode.ZoneRecord(profileRecord, str, str2, indexedTextRecordArr, countedTextRecordArr, strArr, codeArr);
    }
}
