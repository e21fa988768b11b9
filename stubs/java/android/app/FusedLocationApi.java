// Stand-in for Play services' com.google.android.gms.location.FusedLocationProviderApi, the deprecated
// GoogleApiClient-based fused location API that the decompiled internals in android.app call
// FusedLocationApi; no member of it is called.
package android.app;

@Deprecated
public interface FusedLocationApi {
}
