/*
 * Decodes a Barcode.DriverLicense from a SafeParcel, and newArray creates DriverLicense arrays.
 * createFromParcel reads the object header to get the end offset, then loops over field headers.
 * Each of ids 2 to 15 is stored in the local named for that id, and any other id is skipped. After
 * checking that the read position sits exactly at end, it passes the fourteen locals to the
 * constructor.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads Barcode.DriverLicense: fourteen strings under ids 2 to 15, passed to the constructor
 * in id order.
 */
public final class StringBlockCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new Barcode.DriverLicense[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Locals are named by field id (str2 holds id 2), and each stays null when its id is
        // absent.
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        String str11 = null;
        String str12 = null;
        String str13 = null;
        String str14 = null;
        String str15 = null;
        // The loop stops at this object's end offset rather than at the parcel's data size, so
        // data that follows this object is not consumed.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids may come in any order in the parcel, and a repeated id replaces the earlier
            // value.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    str6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    str7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    str8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    str9 = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    str10 = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    str11 = SafeParcelReader.createString(parcel, header);
                    break;
                case 12:
                    str12 = SafeParcelReader.createString(parcel, header);
                    break;
                case 13:
                    str13 = SafeParcelReader.createString(parcel, header);
                    break;
                case 14:
                    str14 = SafeParcelReader.createString(parcel, header);
                    break;
                case 15:
                    str15 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Skipping uses the size in the header, which keeps the position aligned on
                    // the next field.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that the loop finished exactly on end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow id order, so moving a field to another id changes which constructor
        // parameter it fills.
        return new Barcode.DriverLicense(str2, str3, str4, str5, str6, str7, str8, str9, str10, str11, str12, str13, str14, str15);
    }
}
