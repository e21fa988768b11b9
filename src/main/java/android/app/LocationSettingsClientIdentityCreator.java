/*
 * Rebuilds a LocationSettingsClientIdentity from a safe parcel. It reads numbered field headers
 * until it reaches the object's end, keeps the three string fields it knows and skips any others.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationSettingsClientIdentityCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel tmp) {
        // The value returned is the object's end position, and the loop below reads until the
        // parcel position reaches it.
        int start = SafeParcelReader.validateObjectHeader(tmp);
        // A field that is not in the parcel keeps this initial value instead of null.
        String packageName = "";
        String moduleId = "";
        String tag = "";

        // Ids 1, 2 and 5 match LocationSettingsClientIdentity.writeToParcel. Other ids are skipped, and a
        // repeated id keeps its last value.
        while (tmp.dataPosition() < start) {
            int proto = SafeParcelReader.readHeader(tmp);
            switch (SafeParcelReader.getFieldId(proto)) {
                case 1:
                    packageName = SafeParcelReader.createString(tmp, proto);
                    break;
                case 2:
                    moduleId = SafeParcelReader.createString(tmp, proto);
                    break;
                case 5:
                    tag = SafeParcelReader.createString(tmp, proto);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(tmp, proto);
            }
        }

        // Fails if the reads did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(tmp, start);
        // The constructor takes tag first, so the arguments are reordered here.
        return new LocationSettingsClientIdentity(tag, packageName, moduleId);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationSettingsClientIdentity[size];
    }
}
