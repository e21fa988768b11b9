/*
 * Rebuilds a TextDetectionResult from a safe-parcel object. After the header is validated, tagged
 * fields are read in a loop until the end offset and each one is stored by its id. Field 2 is a
 * DisplayConfig array decoded through DisplayConfig.CREATOR, and fields 3 to 5 are BlockBounds.
 * The remaining fields are strings, a float, ints and a flag. newArray allocates
 * TextDetectionResult arrays.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ItemSpecCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new TextDetectionResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field missing from the parcel keeps its default: 0 for numbers, false for the flag
        // and null for objects, strings and the array.
        float mScale = 0.0F;
        boolean mVertical = false;
        String mLanguage = null;
        BlockBounds content = null;
        BlockBounds time = null;
        int mWidth = 0;
        int mHeight = 0;
        String mTitle = null;
        DisplayConfig[] texts = null;
        int mOrientation = 0;
        BlockBounds linestring = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Ids must follow the writer's numbering; a repeated id overwrites the earlier value
            // and an unknown one is skipped.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    texts = SafeParcelReader.createTypedArray(parcel, header, DisplayConfig.CREATOR);
                    break;
                case 3:
                    time = SafeParcelReader.createParcelable(parcel, header, BlockBounds.CREATOR);
                    break;
                case 4:
                    content = SafeParcelReader.createParcelable(parcel, header, BlockBounds.CREATOR);
                    break;
                case 5:
                    linestring = SafeParcelReader.createParcelable(parcel, header, BlockBounds.CREATOR);
                    break;
                case 6:
                    mTitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    mScale = SafeParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    mLanguage = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    mOrientation = SafeParcelReader.readInt(parcel, header);
                    break;
                case 10:
                    mVertical = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    mWidth = SafeParcelReader.readInt(parcel, header);
                    break;
                case 12:
                    mHeight = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the loop ended anywhere but the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments go to the constructor in field-id order, 2 through 12, so a new field must be
        // placed to match the constructor's parameter list.
        return new TextDetectionResult(texts, time, content, linestring, mTitle, mScale, mLanguage, mOrientation, mVertical, mWidth, mHeight);
    }
}
