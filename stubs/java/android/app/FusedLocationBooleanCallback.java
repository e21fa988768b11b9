// Stand-in for Play services' com.google.android.gms.internal.location.zzak (a callback that completes a
// task once the location service answers), as FusedLocationProviderClient uses it.
package android.app;

public abstract class FusedLocationBooleanCallback {
    public abstract void onResult(boolean success);
}
