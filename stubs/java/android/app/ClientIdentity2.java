// Stand-in for Play services' com.google.android.gms.common.internal.zzh, which the decompiled
// ServiceClient calls ClientIdentity2: the package and action a client binds to, with the bind flags
// (getAccountName returns the action, as the ServiceClient's supervisor key uses it).
package android.app;

public final class ClientIdentity2 {
    private final String packageName;
    private final String action;
    private final boolean useDynamicLookup;
    private final int flags;

    public ClientIdentity2(String packageName, String action, boolean useDynamicLookup, int flags) {
        this.packageName = packageName;
        this.action = action;
        this.useDynamicLookup = useDynamicLookup;
        this.flags = flags;
    }

    public String getAccountName() {
        return action;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getFlags() {
        return flags;
    }

    public boolean usesDynamicLookup() {
        return useDynamicLookup;
    }
}
