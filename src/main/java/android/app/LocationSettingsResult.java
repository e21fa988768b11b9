/*
 * Pairs a Status with optional LocationSettingsStates and parcels them as fields 1 and 2, which
 * LocationSettingsResultCreator reads back. As a Result, it exposes the status through getStatus.
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Result of a location settings check: its status and the states of the settings.
 */

public final class LocationSettingsResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<LocationSettingsResult> CREATOR =
            new LocationSettingsResultCreator();

    /**
     * Null when built with the one-argument constructor or when field 2 is absent from the parcel.
     */
    private final LocationSettingsStates settingsStates;
    private final Status status;

    /**
     * Builds a result with no settings states, so getSettingsStates returns null.
     */
    public LocationSettingsResult(Status status) {
        this(status, null);
    }

    public LocationSettingsResult(Status status, LocationSettingsStates settingsStates) {
        this.status = status;
        this.settingsStates = settingsStates;
    }

    /**
     * Returns the states of location and related settings.
     */
    public final LocationSettingsStates getSettingsStates() {
        return this.settingsStates;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        // Field ids 1 and 2 must match the cases in LocationSettingsResultCreator; either value
        // may be null.
        ParcelWriter.writeParcelable(out, 1, getStatus(), flags, false);
        ParcelWriter.writeParcelable(out, 2, getSettingsStates(), flags, false);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
