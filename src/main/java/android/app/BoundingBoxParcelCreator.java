/*
 * Rebuilds a BoundingBoxParcel from safe-parcel data. It reads tagged fields until the object's
 * end and then calls the five-argument constructor.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class BoundingBoxParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new BoundingBoxParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header;
        // The returned end offset bounds the loop, so reading stops at this object's last byte.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // A field that never appears keeps its zero here. For example, data carrying only ids 2
        // and 3 yields width 0, height 0 and 0.0f.
        float ratio = 0.0f;
        int left = 0;
        int top = 0;
        int width = 0;
        int height = 0;
        // Fields may arrive in any order. If an id repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            header = SafeParcelReader.readHeader(parcel);
            // Dispatches on the field id. The ids must match those in BoundingBoxParcel.writeToParcel.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    left = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    top = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    ratio = SafeParcelReader.readFloat(parcel, header);
                    break;
                default:
                    // Ids the switch does not know are skipped by their size, so data with extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BoundingBoxParcel(left, top, width, height, ratio);
    }
}
