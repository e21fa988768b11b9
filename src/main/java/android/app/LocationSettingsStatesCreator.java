/*
 * Reads six boolean fields with ids 1 to 6 from a safe-parcel stream and passes them to
 * LocationSettingsStates in id order. Any other id is skipped, and the read must end at the
 * object's end offset.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationSettingsStatesCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel local) {
        int dst = SafeParcelReader.validateObjectHeader(local);
        // Each flag defaults to false, so an absent field reads as false. For example, a parcel
        // with only field 3 = true yields gpsPresent true and every other flag false.
        boolean gpsUsable = false;
        boolean networkLocationUsable = false;
        boolean gpsPresent = false;
        boolean networkLocationPresent = false;
        boolean bleUsable = false;
        boolean blePresent = false;

        while (local.dataPosition() < dst) {
            int field = SafeParcelReader.readHeader(local);
            // A repeated id overwrites the earlier value, so the last occurrence wins.
            switch (SafeParcelReader.getFieldId(field)) {
                case 1:
                    gpsUsable = SafeParcelReader.readBoolean(local, field);
                    break;
                case 2:
                    networkLocationUsable = SafeParcelReader.readBoolean(local, field);
                    break;
                case 3:
                    gpsPresent = SafeParcelReader.readBoolean(local, field);
                    break;
                case 4:
                    networkLocationPresent = SafeParcelReader.readBoolean(local, field);
                    break;
                case 5:
                    bleUsable = SafeParcelReader.readBoolean(local, field);
                    break;
                case 6:
                    blePresent = SafeParcelReader.readBoolean(local, field);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(local, field);
            }
        }

        // Checks that reading stopped exactly at the end offset from validateObjectHeader.
        SafeParcelReader.ensureAtEnd(local, dst);
        return new LocationSettingsStates(gpsUsable, networkLocationUsable, gpsPresent, networkLocationPresent, bleUsable, blePresent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationSettingsStates[size];
    }
}
