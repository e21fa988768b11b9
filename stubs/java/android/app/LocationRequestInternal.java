// Stand-in for Play services' com.google.android.gms.internal.location.zzbd (a LocationRequest with the
// caller's identity and flags), which the decompiled internals in android.app call LocationRequestInternal
// (bbe in the fused client; do__2 = for a plain LocationRequest). Its creator is the in-tree
// LocationRequestInternalCreator.
package android.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

public final class LocationRequestInternal extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationRequestInternal> CREATOR =
            (Parcelable.Creator) new LocationRequestInternalCreator();
    static final List<ClientIdentity> emptyList = Collections.emptyList();

    final LocationRequest request;
    private final List<ClientIdentity> clients;
    private final String tag;
    private final boolean hideFromAppOps;
    private final boolean forceCoarseLocation;
    private final boolean exemptFromBackgroundThrottle;
    private final String moduleId;

    LocationRequestInternal(LocationRequest request, List<ClientIdentity> clients, String tag, boolean hideFromAppOps,
            boolean forceCoarseLocation, boolean exemptFromBackgroundThrottle, String moduleId) {
        this.request = request;
        this.clients = clients;
        this.tag = tag;
        this.hideFromAppOps = hideFromAppOps;
        this.forceCoarseLocation = forceCoarseLocation;
        this.exemptFromBackgroundThrottle = exemptFromBackgroundThrottle;
        this.moduleId = moduleId;
    }

    public static LocationRequestInternal do__2(LocationRequest request) {
        return new LocationRequestInternal(request, emptyList, null, false, false, false, null);
    }

    public LocationRequest getRequest() {
        return request;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        ParcelWriter.writeParcelable(out, 1, request, flags, false);
        ParcelWriter.writeTypedList(out, 5, clients, false);
        ParcelWriter.writeString(out, 6, tag, false);
        ParcelWriter.writeBoolean(out, 7, hideFromAppOps);
        ParcelWriter.writeBoolean(out, 8, forceCoarseLocation);
        ParcelWriter.writeBoolean(out, 9, exemptFromBackgroundThrottle);
        ParcelWriter.writeString(out, 10, moduleId, false);
        ParcelWriter.finishObjectHeader(out, start);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocationRequestInternal)) {
            return false;
        }
        LocationRequestInternal r = (LocationRequestInternal) o;
        return java.util.Objects.equals(request, r.request) && java.util.Objects.equals(clients, r.clients)
                && java.util.Objects.equals(tag, r.tag) && hideFromAppOps == r.hideFromAppOps
                && forceCoarseLocation == r.forceCoarseLocation
                && exemptFromBackgroundThrottle == r.exemptFromBackgroundThrottle
                && java.util.Objects.equals(moduleId, r.moduleId);
    }

    @Override
    public int hashCode() {
        return request.hashCode();
    }
}
