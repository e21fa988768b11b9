/*
 * Rebuilds a LocationSettingsResult from a safe-parcel stream, reading the Status from field 1 and
 * the LocationSettingsStates from field 2 through their own creators and skipping any other id.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationSettingsResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel tmp) {
        int start = SafeParcelReader.validateObjectHeader(tmp);
        // Both stay null when their field is absent, so a parcel with only field 1 yields a result
        // whose getSettingsStates returns null.
        Status status = null;
        LocationSettingsStates locationSettingsStates = null;

        while (tmp.dataPosition() < start) {
            int proto = SafeParcelReader.readHeader(tmp);

            switch (SafeParcelReader.getFieldId(proto)) {
                case 1:
                    status = SafeParcelReader.createParcelable(tmp, proto, Status.CREATOR);
                    break;
                case 2:
                    locationSettingsStates = SafeParcelReader.createParcelable(tmp, proto,
                            LocationSettingsStates.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(tmp, proto);
            }
        }

        // Reading must stop exactly at the end offset returned by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(tmp, start);

        return new LocationSettingsResult(status, locationSettingsStates);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationSettingsResult[size];
    }
}
