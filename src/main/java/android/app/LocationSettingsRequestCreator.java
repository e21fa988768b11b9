/*
 * Reads a LocationSettingsRequest from a safe-parcel stream using the ids its writeToParcel emits:
 * 1 for the request list, 2 and 3 for the flags and 5 for the client identity. Id 4 and any other
 * unknown id fall to the skip branch.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationSettingsRequestCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel tmp) {
        int start = SafeParcelReader.validateObjectHeader(tmp);
        boolean alwaysShow = false;
        boolean needBle = false;
        // Stays null when field 1 is absent, so the built request then holds a null list rather
        // than an empty one.
        ArrayList requestList = null;
        LocationSettingsClientIdentity clientIdentity = null;

        while (tmp.dataPosition() < start) {
            int proto = SafeParcelReader.readHeader(tmp);

            switch (SafeParcelReader.getFieldId(proto)) {
                case 1:
                    requestList = SafeParcelReader.createTypedList(tmp, proto, LocationRequest.CREATOR);
                    break;
                case 2:
                    alwaysShow = SafeParcelReader.readBoolean(tmp, proto);
                    break;
                case 3:
                    needBle = SafeParcelReader.readBoolean(tmp, proto);
                    break;
                case 5:
                    clientIdentity = SafeParcelReader.createParcelable(tmp, proto,
                            LocationSettingsClientIdentity.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(tmp, proto);
            }
        }

        // Checks that reading ended exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(tmp, start);
        return new LocationSettingsRequest(requestList, alwaysShow, needBle, clientIdentity);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationSettingsRequest[size];
    }
}
