// Stand-in for Play services' com.google.android.gms.location.zzj (DeviceOrientationRequest), which the
// decompiled LocationBatchRequest holds as LocationSettings: sampling settings, defaults when absent.
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Holds five settings fields with fixed defaults and moves them through a safe-parcel: the creator
 * starts from a default instance and overwrites only the field ids 1 to 5 it finds, skipping any
 * other id, and writeToParcel emits all five under those ids. hashCode draws on three fields,
 * equals on all five.
 */
public final class LocationSettings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationSettings> CREATOR = new Parcelable.Creator<LocationSettings>() {
        @Override
        public LocationSettings createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            LocationSettings s = new LocationSettings();
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1:
                        s.shouldUseMag = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 2:
                        s.minimumSamplingPeriodMs = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 3:
                        s.smallestAngleChange = SafeParcelReader.readFloat(parcel, header);
                        break;
                    case 4:
                        s.expireAt = SafeParcelReader.readLong(parcel, header);
                        break;
                    case 5:
                        s.numUpdates = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return s;
        }

        @Override
        public LocationSettings[] newArray(int size) {
            return new LocationSettings[size];
        }
    };

    private boolean shouldUseMag = true;
    private long minimumSamplingPeriodMs = 50L;
    private float smallestAngleChange = 0.0f;
    private long expireAt = Long.MAX_VALUE;
    private int numUpdates = Integer.MAX_VALUE;

    public LocationSettings() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeBoolean(out, 1, shouldUseMag);
        ParcelWriter.writeLong(out, 2, minimumSamplingPeriodMs);
        ParcelWriter.writeFloat(out, 3, smallestAngleChange);
        ParcelWriter.writeLong(out, 4, expireAt);
        ParcelWriter.writeInt(out, 5, numUpdates);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocationSettings)) {
            return false;
        }
        LocationSettings s = (LocationSettings) o;
        return shouldUseMag == s.shouldUseMag && minimumSamplingPeriodMs == s.minimumSamplingPeriodMs
                && smallestAngleChange == s.smallestAngleChange && expireAt == s.expireAt && numUpdates == s.numUpdates;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(shouldUseMag, minimumSamplingPeriodMs, smallestAngleChange);
    }
}
