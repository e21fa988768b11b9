// Stand-in for Play services' measurement component base (zzgr: a part of the measurement backend that reaches the
// others through its owner) as its callers name it: the in-tree AppMeasurementCoreDelegate, which holds the owner and its getters and
// checks, with the few members the callers add; compile-only.
package android.app;

import android.content.Context;

public class ContextDelegate extends AppMeasurementCoreDelegate implements ServiceDependencies {
    // AppMeasurementCoreDelegate's owner under the other name the callers use.
    protected final AppMeasurementCore delegateOwner;

    ContextDelegate(AppMeasurementCore owner) {
        super(owner);
        this.delegateOwner = owner;
    }

    // Upload-side parts only have a context; the owner is the process-wide core.
    ContextDelegate(Context context) {
        this(AppMeasurementCore.getInstance(context, null));
    }

    public NetworkClient getAppConfig() {
        return owner.getAppConfig();
    }

    public StorageStore getEventRoutingHelper() {
        return owner.getAppStorage();
    }

    public void checkOnWorkerThread() {
        assertWorkerThread();
    }

    public void startSession() {
        assertWorkerThread();
    }

    public void endSession() {
        assertNetworkThread();
    }

    public RemoteConfigClient getActivityTracker() {
        return owner.getActivityTracker();
    }
}
