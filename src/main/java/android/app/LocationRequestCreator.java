/*
 * Reads a LocationRequest from a safe-parcel stream, walking tagged fields up to the object's end
 * offset and passing all eight values to the constructor in field-id order 1 to 8. Each absent
 * field keeps the default set before the loop, and unknown ids are skipped so extra fields do not
 * break the read.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel tmp) {
        int start = SafeParcelReader.validateObjectHeader(tmp);
        // Defaults for absent fields. With only field 1 = 100 present, the result is
        // LocationRequest(100, 3600000, 600000, false, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f,
        // 0).
        long endMs = 3600000L;
        long fastestIntervalMillis = 600000L;
        long numUpdates = Long.MAX_VALUE;
        long duration = 0L;
        int power = 102;
        boolean smallestDisplacement = false;
        int expirationTime = Integer.MAX_VALUE;
        float expirationDuration = 0.0F;

        while (tmp.dataPosition() < start) {
            int proto = SafeParcelReader.readHeader(tmp);

            switch (SafeParcelReader.getFieldId(proto)) {
                case 1:
                    power = SafeParcelReader.readInt(tmp, proto);
                    break;
                case 2:
                    endMs = SafeParcelReader.readLong(tmp, proto);
                    break;
                case 3:
                    fastestIntervalMillis = SafeParcelReader.readLong(tmp, proto);
                    break;
                case 4:
                    smallestDisplacement = SafeParcelReader.readBoolean(tmp, proto);
                    break;
                case 5:
                    numUpdates = SafeParcelReader.readLong(tmp, proto);
                    break;
                case 6:
                    expirationTime = SafeParcelReader.readInt(tmp, proto);
                    break;
                case 7:
                    expirationDuration = SafeParcelReader.readFloat(tmp, proto);
                    break;
                case 8:
                    duration = SafeParcelReader.readLong(tmp, proto);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(tmp, proto);
            }
        }

        // Checks that reading stopped exactly at the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(tmp, start);
        // The argument order matches field ids 1 through 8; reordering either side silently swaps
        // values wherever the types match.
        return new LocationRequest(power, endMs, fastestIntervalMillis, smallestDisplacement, numUpdates, expirationTime, expirationDuration, duration);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationRequest[size];
    }
}
