/*
 * Rebuilds a Barcode.CalendarEvent from a SafeParcel-encoded Parcel, and newArray makes
 * CalendarEvent arrays of a given length. createFromParcel reads the object header to learn where
 * this object's data ends. It then loops over field headers up to that end, storing each known
 * field in a local and skipping the rest. Finally it checks the read position before calling the
 * constructor.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads Barcode.CalendarEvent from a SafeParcel. Ids 2 to 8 fill the constructor arguments in
 * order.
 */
public final class CompositeTextCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new Barcode.CalendarEvent[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateObjectHeader returns the end offset of this object's data, and the loop below
        // stops once the read position reaches it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every field starts null, so an id that is absent from the parcel reaches the constructor
        // as null; fields may arrive in any order, and a repeated id keeps its last value.
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        Barcode.CalendarDateTime blockSpan = null;
        Barcode.CalendarDateTime blockSpan2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    str = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    str5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    // Ids 7 and 8 are nested CalendarDateTime objects, each decoded in full by
                    // that type's own CREATOR before the loop goes on.
                    blockSpan = SafeParcelReader.createParcelable(parcel, header, Barcode.CalendarDateTime.CREATOR);
                    break;
                case 8:
                    blockSpan2 = SafeParcelReader.createParcelable(parcel, header, Barcode.CalendarDateTime.CREATOR);
                    break;
                default:
                    // An unknown id is skipped by the size in its header, so a parcel with extra
                    // fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that decoding stopped exactly on the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.CalendarEvent(str, str2, str3, str4, str5, blockSpan, blockSpan2);
    }
}
