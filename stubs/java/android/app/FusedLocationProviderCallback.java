// Stand-in for Play services' IFusedLocationProviderCallback.Stub (zzaj), as FusedLocationProviderClient
// extends it: onFusedLocationProviderResult receives the service's result.
package android.app;

public abstract class FusedLocationProviderCallback {
    public abstract void onFusedLocationProviderResult(FusedLocationProviderResult result);
}
