// Stand-in for Play services' com.google.android.gms.common.internal.zzh, which the decompiled ServiceClient calls
// ClientIdentity2: the in-tree ServiceConnectionSpec (the package and action a client binds to, with the bind flags), with the getter
// names ServiceClient uses (getAccountName returns the action, as the supervisor key uses it).
package android.app;

public final class ClientIdentity2 extends ServiceConnectionSpec {
    public ClientIdentity2(String packageName, String action, boolean useDynamicLookup, int flags) {
        super(packageName, action, useDynamicLookup, flags);
    }

    public String getAccountName() {
        return getAction();
    }

    public int getFlags() {
        return getBindFlags();
    }
}
