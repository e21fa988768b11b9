/*
 * Decodes a Barcode.UrlBookmark from a SafeParcel, and newArray makes arrays of that type. Field
 * headers are read until the object's end offset; ids 2 and 3 are kept as strings and any other id
 * is skipped.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads Barcode.UrlBookmark. Id 2 becomes the first constructor argument and id 3 the
 * second, each null when absent.
 */
public final class NamedValueCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new Barcode.UrlBookmark[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        // Fields may come in any order; if an id repeats, the later value replaces the earlier
        // one.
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
        // Checks that the read position ends exactly on end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.UrlBookmark(str, str2);
    }
}
