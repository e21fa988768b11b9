/*
 * Reads a LocationStatus from a safe-parcel stream: two int fields (ids 1 and 2) and two long
 * fields (ids 3 and 4), passed to the constructor in id order, with unknown ids skipped.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationStatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel local) {
        int dst = SafeParcelReader.validateObjectHeader(local);
        // Defaults for absent fields are -1 for both longs and 1 for both ints. A parcel with only
        // field 1 = 3 yields LocationStatus(3, 1, -1, -1).
        long timestamp = -1L;
        long maxUpdateAgeMillis = -1L;
        int status = 1;
        int minUpdateIntervalMillis = 1;

        while (local.dataPosition() < dst) {
            int field = SafeParcelReader.readHeader(local);

            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    status = SafeParcelReader.readInt(local, field);
                    break;
                case 2:
                    minUpdateIntervalMillis = SafeParcelReader.readInt(local, field);
                    break;
                case 3:
                    timestamp = SafeParcelReader.readLong(local, field);
                    break;
                case 4:
                    maxUpdateAgeMillis = SafeParcelReader.readLong(local, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(local, field);
            }
        }

        // Reading must end exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(local, dst);
        return new LocationStatus(status, minUpdateIntervalMillis, timestamp, maxUpdateAgeMillis);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationStatus[size];
    }
}
