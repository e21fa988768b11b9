/*
 * Forwards accessor and lifecycle calls to the AppMeasurementCore it wraps. Each getter returns a
 * component fetched from the owner on every call. The DelegateApi methods forward to the owner's
 * scheduler or to its client checks.
 */
package android.app;

class ServiceDelegate extends BaseDelegate implements DelegateApi {
    ServiceDelegate(AppMeasurementCore delegateOwner) {
        super(delegateOwner);
        // Rejects a null owner with an exception.
        Preconditions.checkNotNull(delegateOwner);
    }

    public ConfigStore2 getConfig() {
        return this.owner.getConfigStore();
    }

    public StorageStore getStorage() {
        return this.owner.getAppStorage();
    }

    public DiagnosticsSink getDiagnostics() {
        return this.owner.getDiagnosticsSink();
    }

    /**
     * Returns whatever the owner's getNetworkState yields; each getter maps to the owner method it
     * calls, not to one with a matching name.
     */
    public SensorHub getSensors() {
        return this.owner.getNetworkState();
    }

    public NetworkClient getNetwork() {
        return this.owner.getAppConfig();
    }

    public RemoteConfigClient getRemoteConfig() {
        return this.owner.getActivityTracker();
    }

    public TaskScheduler getAppInfo() {
        return this.owner.getCompatHelper();
    }

    @Override
    public void startSession() {
        // Looks the scheduler up on each call instead of caching it.
        this.owner.getScheduler().startSession();
    }

    @Override
    public void endSession() {
        this.owner.getScheduler().endSession();
    }

    @Override
    public void dispatch() {
        this.owner.checkClientReady();
    }

    @Override
    public void release() {
        this.owner.rejectClientCall();
    }
}
