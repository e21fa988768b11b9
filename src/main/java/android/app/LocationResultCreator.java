/*
 * Reads a LocationResult whose only known field, id 1, is a typed list of Location objects. Other
 * ids are skipped, and the end offset is checked before construction.
 */
package android.app;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel start) {
        int lastFixTimeSecondsList = SafeParcelReader.validateObjectHeader(start);
        // Without field 1, the result is built on the shared LocationResult.bAs list rather than a
        // new one.
        List lastFixTimeSeconds = LocationResult.bAs;

        while (start.dataPosition() < lastFixTimeSecondsList) {
            int header = SafeParcelReader.readHeader(start);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // A repeated field 1 replaces the earlier list instead of appending to it.
                    lastFixTimeSeconds = SafeParcelReader.createTypedList(start, header, Location.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(start, header);
            }
        }

        SafeParcelReader.ensureAtEnd(start, lastFixTimeSecondsList);
        return new LocationResult(lastFixTimeSeconds);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationResult[size];
    }
}
