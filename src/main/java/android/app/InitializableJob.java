/*
 * Logger subclass adding a one-way initialized flag: subclasses put setup in onInitialize, and
 * guarded methods call ensureInitialized to reject use before initialize has run.
 */
package android.app;

public abstract class InitializableJob extends Logger {
    private boolean initialized;

    protected InitializableJob(Callback callback) {
        super(callback);
    }

    public final boolean isInitialized() {
        return this.initialized;
    }

    protected final void ensureInitialized() {
        if (!isInitialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        // The flag is set only after onInitialize returns, so if it throws the job stays
        // uninitialized.
        onInitialize();
        this.initialized = true;
    }

    protected abstract void onInitialize();
}
