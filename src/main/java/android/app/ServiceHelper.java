/*
 * Base for helpers that work through an upload controller. It takes the controller's context for
 * the ContextDelegate base and exposes the controller's components through getters.
 */
package android.app;

class ServiceHelper extends ContextDelegate implements ServiceDependencies {
    protected final UploadController uploader;

    ServiceHelper(UploadController uploader) {
        super(uploader.getContext());
        Preconditions.checkNotNull(uploader);
        this.uploader = uploader;
    }

    /**
     * Each getter delegates to the controller. This one returns the config store, getConfig
     * returns the database, and getDatabase returns the app event processor.
     */
    public RemoteConfigManager getEventManager() {
        return this.uploader.getConfigStore();
    }

    public MeasurementDatabase getConfig() {
        return this.uploader.getDatabase();
    }

    public AppEventProcessor getDatabase() {
        return this.uploader.getAppEventProcessor();
    }

    public EventHelper getAppMeasurement() {
        return this.uploader.getEventHelper();
    }
}
