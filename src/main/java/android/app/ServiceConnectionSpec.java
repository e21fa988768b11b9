/*
 * Holds the package name, action and fixed bind flags for one service to connect to, exposed
 * within the package through final getters.
 */
package android.app;

public class ServiceConnectionSpec {
    private final String packageName;
    private final String action;
    private final boolean useDynamicLookup;
    private final int bindFlags;

    /**
     * name is stored as action, and flag as useDynamicLookup.
     */
    public ServiceConnectionSpec(String packageName, String name, boolean flag, int flags) {
        this.packageName = packageName;
        this.action = name;
        this.useDynamicLookup = flag;
        // The passed flags are ignored; 129 is always used.
        this.bindFlags = 129;
    }

    final String getAction() {
        return this.action;
    }

    final String getPackageName() {
        return this.packageName;
    }

    final int getBindFlags() {
        return this.bindFlags;
    }
}
