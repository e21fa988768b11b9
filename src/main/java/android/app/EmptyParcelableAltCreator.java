/*
 * Reads an EmptyParcelableAlt from a parcel by validating its header, skipping every field up to
 * the end offset and checking that the end was reached exactly. The result carries no data.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EmptyParcelableAltCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new EmptyParcelableAlt[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // The id is read but not used, so every field is skipped whatever its id.
            SafeParcelReader.getFieldId(header);
            SafeParcelReader.skipUnknownField(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new EmptyParcelableAlt();
    }
}
