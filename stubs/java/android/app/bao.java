// Stand-in for Play services' IFusedLocationProviderCallback.Stub (zzaj), which the decompiled fused
// client (FusedLocationProviderClient) calls bao: do__2 receives the service's result.
package android.app;

public abstract class bao {
    public abstract void do__2(bak result);
}
