/*
 * Rebuilds a LocationAvailability from a safe-parcel stream. It reads tagged fields until the
 * object's end offset, keeps a default for each absent field and skips unknown ids. Field ids do
 * not follow the constructor's argument order, so the mapping below must stay in step with
 * whatever writes the parcel.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationAvailability;

public final class LocationAvailabilityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel local) {
        // End offset of this object; the loop reads field headers until the parcel position
        // reaches it.
        int dst = SafeParcelReader.validateObjectHeader(local);
        long windStart = 0L;
        LocationStatus[] windEnd = null;
        int tickStart = 1000;
        int durHour = 1;
        int durMin = 1;

        // A repeated id overwrites the earlier value. For example, a parcel holding only field 4 =
        // 2000 yields LocationAvailability(2000, 1, 1, 0, null).
        while (local.dataPosition() < dst) {
            int field = SafeParcelReader.readHeader(local);
            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    durHour = SafeParcelReader.readInt(local, field);
                    break;
                case 2:
                    durMin = SafeParcelReader.readInt(local, field);
                    break;
                case 3:
                    windStart = SafeParcelReader.readLong(local, field);
                    break;
                case 4:
                    tickStart = SafeParcelReader.readInt(local, field);
                    break;
                case 5:
                    windEnd = SafeParcelReader.createTypedArray(local, field, LocationStatus.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(local, field);
            }
        }

        SafeParcelReader.ensureAtEnd(local, dst);
        return new LocationAvailability(tickStart, durHour, durMin, windStart, windEnd);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationAvailability[size];
    }
}
