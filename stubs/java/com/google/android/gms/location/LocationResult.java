// Stand-in for Play services' com.google.android.gms.location.LocationResult: the fixes one delivery
// carries, oldest first. Its creator is the in-tree android.app.LocationResultCreator (bAs = no fixes).
package com.google.android.gms.location;

import android.app.LocationResultCreator;
import android.app.ParcelWriter;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

public final class LocationResult extends android.app.AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationResult> CREATOR = (Parcelable.Creator) new LocationResultCreator();

    public static final List<Location> bAs = Collections.emptyList();

    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations == null ? bAs : locations);
    }

    public Location getLastLocation() {
        int size = locations.size();
        return size == 0 ? null : locations.get(size - 1);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeTypedList(out, 1, locations, false);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public boolean equals(Object o) {
        // Lists are compared with Location's equals, which Android does not override, so only the
        // same Location objects match; the library compares the fixes' times.
        return o instanceof LocationResult && locations.equals(((LocationResult) o).locations);
    }

    @Override
    public int hashCode() {
        return locations.hashCode();
    }

    @Override
    public String toString() {
        return "LocationResult[locations: " + locations + "]";
    }
}
