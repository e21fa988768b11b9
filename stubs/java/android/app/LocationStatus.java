// Stand-in for Play services' com.google.android.gms.location.zzaj (the per-provider status inside a
// LocationAvailability), which the decompiled internals in android.app call LocationStatus. Its creator
// is the in-tree LocationStatusCreator.
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Immutable value of four numbers, written to a safe-parcel as field ids 1 to 4, with equality and
 * hash covering all four fields.
 */
public final class LocationStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationStatus> CREATOR = (Parcelable.Creator) new LocationStatusCreator();

    private final int status;
    private final int minUpdateIntervalMillis;
    private final long timestamp;
    private final long maxUpdateAgeMillis;

    LocationStatus(int status, int minUpdateIntervalMillis, long timestamp, long maxUpdateAgeMillis) {
        this.status = status;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.timestamp = timestamp;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, status);
        ParcelWriter.writeInt(out, 2, minUpdateIntervalMillis);
        ParcelWriter.writeLong(out, 3, timestamp);
        ParcelWriter.writeLong(out, 4, maxUpdateAgeMillis);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocationStatus)) {
            return false;
        }
        LocationStatus s = (LocationStatus) o;
        return status == s.status && minUpdateIntervalMillis == s.minUpdateIntervalMillis
                && timestamp == s.timestamp && maxUpdateAgeMillis == s.maxUpdateAgeMillis;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(minUpdateIntervalMillis, status, maxUpdateAgeMillis, timestamp);
    }
}
