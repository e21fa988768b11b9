// Stand-in for Play services' measurement component base (zzgr: a part of the measurement backend that reaches the others through its owner); compile-only.
package android.app;

import android.content.Context;

public class ContextDelegate implements ServiceDependencies {
    protected final AppMeasurementCore owner;
    protected final AppMeasurementCore delegateOwner;

    ContextDelegate(AppMeasurementCore owner) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
        this.delegateOwner = owner;
    }

    // Upload-side parts only have a context; the owner is the process-wide core.
    ContextDelegate(Context context) {
        this(AppMeasurementCore.getInstance(context, null));
    }

    @Override
    public Context getContext() {
        return owner.getContext();
    }

    @Override
    public Clock getTimeSource() {
        return owner.getTimeSource();
    }

    @Override
    public Logger2 getLogger() {
        return owner.getLogger();
    }

    @Override
    public MeasurementTaskExecutor getScheduler() {
        return owner.getScheduler();
    }

    @Override
    public AnalyticsConfig getStorage() {
        return owner.getStorage();
    }

    public MeasurementSettings getAppUtils() {
        return owner.getAppUtils();
    }

    public ConfigManager getSettings() {
        return owner.getSettings();
    }

    public ValueUtils getPermissions() {
        return owner.getPermissions();
    }

    public NameFormatter getMetadataHelper() {
        return owner.getMetadataHelper();
    }

    public NetworkClient getAppConfig() {
        return owner.getAppConfig();
    }

    public StorageStore getEventRoutingHelper() {
        return owner.getAppStorage();
    }

    public void checkClientReady() {
        owner.checkClientReady();
    }

    public void rejectClientCall() {
        owner.rejectClientCall();
    }

    public void assertWorkerThread() {
        owner.getScheduler().assertWorkerThread();
    }

    public void assertNetworkThread() {
        owner.getScheduler().assertNetworkThread();
    }

    public void checkOnWorkerThread() {
        owner.getScheduler().assertWorkerThread();
    }

    public void startSession() {
        owner.getScheduler().assertWorkerThread();
    }

    public void endSession() {
        owner.getScheduler().assertNetworkThread();
    }

    public RemoteConfigClient getActivityTracker() {
        return owner.getActivityTracker();
    }
}
