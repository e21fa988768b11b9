/*
 * Reads a RectHolder back from a parcel: field 2 is decoded with Rect.CREATOR, all other fields
 * are skipped, and then the end offset is checked.
 */
package android.app;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RectHolderCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new RectHolder[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Rect mRect = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Only id 2 is kept; if it appears twice, the later Rect replaces the first.
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                mRect = SafeParcelReader.createParcelable(parcel, header, Rect.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // If field 2 was absent, bounds is null here, unlike the no-argument RectHolder
        // constructor, which creates an empty Rect.
        return new RectHolder(mRect);
    }
}
