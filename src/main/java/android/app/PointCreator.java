/*
 * Decodes a Barcode.GeoPoint from a SafeParcel. It reads field headers until the object's end,
 * keeps the doubles under ids 2 and 3, and skips any other id.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads Barcode.GeoPoint from two doubles, id 2 then id 3. Either one stays 0.0 when
 * absent.
 */
public final class PointCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new Barcode.GeoPoint[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        double d = 0.0d;
        double d2 = 0.0d;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 2) {
                d = SafeParcelReader.readDouble(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                d2 = SafeParcelReader.readDouble(parcel, header);
            }
        }
        // Verifies that the scan ended exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Barcode.GeoPoint(d, d2);
    }
}
