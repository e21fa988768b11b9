/*
 * Holds the location requests and flags of a settings check and writes them as a safe-parcel
 * object with field ids 1, 2, 3 and 5, the same ids LocationSettingsRequestCreator reads back.
 * Instances come from that creator or from Builder, which collects requests and the alwaysShow
 * flag before build().
 */
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationSettingsRequest> CREATOR =
            new LocationSettingsRequestCreator();

    /**
     * Stored as given, not copied; a request built by Builder shares the builder's own list.
     */
    private final List<LocationRequest> locationRequests;

    private final boolean alwaysShow;

    private final boolean needBle;

    private LocationSettingsClientIdentity clientIdentity;

    LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle,
            LocationSettingsClientIdentity clientIdentity) {
        this.locationRequests = requests;
        this.alwaysShow = alwaysShow;
        this.needBle = needBle;
        this.clientIdentity = clientIdentity;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        // The list goes out through a read-only view of the stored list.
        ParcelWriter.writeTypedList(out, 1, Collections.unmodifiableList(this.locationRequests),
                false);
        ParcelWriter.writeBoolean(out, 2, this.alwaysShow);
        ParcelWriter.writeBoolean(out, 3, this.needBle);
        // Id 4 is never written; the client identity follows as id 5.
        ParcelWriter.writeParcelable(out, 5, this.clientIdentity, flags, false);
        ParcelWriter.finishObjectHeader(out, start);
    }

    public static final class Builder {

        private final ArrayList<LocationRequest> requestList;
        private boolean alwaysShow;
        private boolean needBle;
        private LocationSettingsClientIdentity clientIdentity;

        public Builder() {
            this.requestList = new ArrayList<>();
            this.alwaysShow = false;
            this.needBle = false;
            this.clientIdentity = null;
        }

        public final LocationSettingsRequest build() {
            return new LocationSettingsRequest(this.requestList, this.alwaysShow, this.needBle,
                    null);
        }

        public final Builder setAlwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        /**
         * A null request is ignored, so requestList never holds null; duplicates are kept in the
         * order they were added.
         */
        public final Builder addLocationRequest(LocationRequest request) {
            if (request != null) {
                this.requestList.add(request);
            }
            return this;
        }

    }
}
