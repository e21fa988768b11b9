// Stand-in for Play services' deprecated GeofencingApi implementation (zzaf), which the decompiled
// LocationServices keeps as its legacyApi; it declares no members.
package android.app;

@Deprecated
public final class NullCallback implements LegacyFusedApi {
}
