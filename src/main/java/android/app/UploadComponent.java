/*
 * Base for controller-owned components: each registers with the uploader when constructed, and may
 * be initialized exactly once. checkInitialized guards work done before initialize.
 */
package android.app;

abstract class UploadComponent extends ServiceHelper implements AbstractInitializer {
    private boolean initialized;

    UploadComponent(UploadController service) {
        super(service);
        this.uploader.onComponentCreated(this);
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    protected final void checkInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    protected abstract boolean performInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        performInitialize();
        this.uploader.onComponentInitialized();
        // The flag is set only after both calls return, so an exception leaves the component
        // uninitialized.
        this.initialized = true;
    }
}
