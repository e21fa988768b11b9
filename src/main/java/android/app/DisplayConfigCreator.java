/*
 * Rebuilds a DisplayConfig from a parcel. It validates the object header, then reads tagged fields
 * until the end offset and stores each one by its field id. newArray allocates DisplayConfig
 * arrays, which ItemSpecCreator relies on when it decodes its field 2.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DisplayConfigCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new DisplayConfig[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields the parcel omits keep these defaults: 0.0 for the scale, false for the flag and
        // null for objects, strings and the array.
        float mScale = 0.0F;
        boolean mVertical = false;
        String mLanguage = null;
        BlockBounds content = null;
        BlockBounds time = null;
        String mTitle = null;
        EmptyParcelable[] floaters = null;
        // Each pass reads one field header, and a repeated id overwrites the earlier value, so the
        // last one wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    floaters = SafeParcelReader.createTypedArray(parcel, header, EmptyParcelable.CREATOR);
                    break;
                case 3:
                    time = SafeParcelReader.createParcelable(parcel, header, BlockBounds.CREATOR);
                    break;
                case 4:
                    content = SafeParcelReader.createParcelable(parcel, header, BlockBounds.CREATOR);
                    break;
                case 5:
                    mTitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    mScale = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    mLanguage = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    mVertical = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Unknown ids are skipped rather than rejected, so parcels carrying extra fields
                // still parse.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reads did not stop exactly at the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Field 3 becomes primaryIcon and field 4 becomes secondaryIcon, matching the order in
        // DisplayConfig.writeToParcel.
        return new DisplayConfig(floaters, time, content, mTitle, mScale, mLanguage, mVertical);
    }
}
