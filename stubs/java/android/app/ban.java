// Stand-in for Play services' com.google.android.gms.internal.location.zzak (a callback that completes a
// task once the location service answers), which the decompiled fused client (FusedLocationProviderClient) calls ban.
package android.app;

public abstract class ban {
    public abstract void onResult(boolean success);
}
