/*
 * Rebuilds FrameMetadataParcel objects from a parcel: it validates the object header to learn
 * where the object ends, reads field headers up to that position and keeps each known value,
 * starting from zero defaults. Unknown ids are skipped, so a parcel with extra fields still reads.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FrameMetadataParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        // A typed array, so the platform can fill it with FrameMetadataParcel instances.
        return new FrameMetadataParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay zero; a parcel holding only id 2 with 640 gives width
        // 640 and zero for the rest.
        long timestampMillis = 0L;
        int width = 0;
        int height = 0;
        int id = 0;
        int rotation = 0;
        while (parcel.dataPosition() < end) {
            header = SafeParcelReader.readHeader(parcel);
            // Dispatches on the field id. The ids must match those in FrameMetadataParcel.writeToParcel.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    id = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    timestampMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    rotation = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end before the result is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new FrameMetadataParcel(width, height, id, timestampMillis, rotation);
    }
}
