// Stand-in for Play services' com.google.android.gms.internal.location.zzad (the fused provider's
// result parcel), which the decompiled fused client (FusedLocationProviderClient) calls bak: yH = its Status.
package android.app;

import com.google.android.gms.common.api.Status;

public final class bak implements Result {
    private final Status status;

    public bak(Status status) {
        this.status = status;
    }

    public Status yH() {
        return status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
