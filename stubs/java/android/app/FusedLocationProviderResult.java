// Stand-in for Play services' com.google.android.gms.internal.location.zzad, the fused provider's
// result parcel, which FusedLocationProviderClient reads: getResultStatus = its Status.
package android.app;

import com.google.android.gms.common.api.Status;

public final class FusedLocationProviderResult implements Result {
    private final Status status;

    public FusedLocationProviderResult(Status status) {
        this.status = status;
    }

    public Status getResultStatus() {
        return status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
