/*
 * Immutable set of six flags telling, for GPS, network location and BLE, whether each is present
 * and whether it is usable. writeToParcel emits them as boolean fields 1 to 6 in constructor
 * order, and LocationSettingsStatesCreator reads the same ids back, defaulting any missing flag to
 * false.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * States of the location-related settings.
 */

public final class LocationSettingsStates extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationSettingsStates> CREATOR =
            new LocationSettingsStatesCreator();

    /**
     * All fields are final and set only by the constructor; there are no setters, so an instance
     * never changes after creation.
     */
    private final boolean gpsUsable;

    private final boolean networkLocationUsable;

    private final boolean gpsPresent;

    private final boolean networkLocationPresent;

    private final boolean bleUsable;

    private final boolean blePresent;

    public LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable,
            boolean gpsPresent, boolean networkLocationPresent, boolean bleUsable,
            boolean blePresent) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
        this.gpsPresent = gpsPresent;
        this.networkLocationPresent = networkLocationPresent;
        this.bleUsable = bleUsable;
        this.blePresent = blePresent;
    }

    public final boolean isGpsUsable() {
        return this.gpsUsable;
    }

    public final boolean isNetworkLocationPresent() {
        return this.networkLocationPresent;
    }

    public final boolean isNetworkLocationUsable() {
        return this.networkLocationUsable;
    }

    public final boolean isBleUsable() {
        return this.bleUsable;
    }

    public final boolean isGpsPresent() {
        return this.gpsPresent;
    }

    public final boolean isBlePresent() {
        return this.blePresent;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Ids 1 to 6 follow the constructor's argument order, not the order the getters are
        // declared in; changing an id here needs the same change in LocationSettingsStatesCreator.
        int start = ParcelWriter.beginObjectHeader(out);

        ParcelWriter.writeBoolean(out, 1, isGpsUsable());
        ParcelWriter.writeBoolean(out, 2, isNetworkLocationUsable());
        ParcelWriter.writeBoolean(out, 3, isGpsPresent());
        ParcelWriter.writeBoolean(out, 4, isNetworkLocationPresent());
        ParcelWriter.writeBoolean(out, 5, isBleUsable());
        ParcelWriter.writeBoolean(out, 6, isBlePresent());
        ParcelWriter.finishObjectHeader(out, start);
    }
}
