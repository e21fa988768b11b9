// Stand-in for Play services' com.google.android.gms.location.LocationAvailability: whether fixes can
// currently be had. Its creator is the in-tree android.app.LocationAvailabilityCreator.
package com.google.android.gms.location;

import android.app.LocationAvailabilityCreator;
import android.app.LocationStatus;
import android.app.ParcelWriter;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LocationAvailability extends android.app.AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationAvailability> CREATOR = (Parcelable.Creator) new LocationAvailabilityCreator();

    private final int locationStatus;
    private final int cellStatus;
    private final int wifiStatus;
    private final long elapsedRealtimeNs;
    private final LocationStatus[] batchedStatus;

    public LocationAvailability(int locationStatus, int cellStatus, int wifiStatus, long elapsedRealtimeNs,
            LocationStatus[] batchedStatus) {
        this.locationStatus = locationStatus;
        this.cellStatus = cellStatus;
        this.wifiStatus = wifiStatus;
        this.elapsedRealtimeNs = elapsedRealtimeNs;
        this.batchedStatus = batchedStatus;
    }

    public boolean isLocationAvailable() {
        return locationStatus < 1000;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeInt(out, 1, cellStatus);
        ParcelWriter.writeInt(out, 2, wifiStatus);
        ParcelWriter.writeLong(out, 3, elapsedRealtimeNs);
        ParcelWriter.writeInt(out, 4, locationStatus);
        ParcelWriter.writeTypedArray(out, 5, batchedStatus, flags, false);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocationAvailability)) {
            return false;
        }
        LocationAvailability a = (LocationAvailability) o;
        return locationStatus == a.locationStatus && cellStatus == a.cellStatus && wifiStatus == a.wifiStatus
                && elapsedRealtimeNs == a.elapsedRealtimeNs && Arrays.equals(batchedStatus, a.batchedStatus);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(locationStatus, cellStatus, wifiStatus, elapsedRealtimeNs);
    }

    @Override
    public String toString() {
        return "LocationAvailability[isLocationAvailable: " + isLocationAvailable() + "]";
    }
}
