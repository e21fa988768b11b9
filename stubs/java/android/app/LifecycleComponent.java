// Stand-in for Play services' measurement client-side component (zzf: initialize, then start up once the core is ready); compile-only.
package android.app;

public abstract class LifecycleComponent extends ContextDelegate {
    private boolean initialized;

    LifecycleComponent(AppMeasurementCore owner) {
        super(owner);
        owner.countReadyComponent(this);
    }

    public final boolean isInitialized() {
        return initialized;
    }

    protected final void assertInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    protected boolean isLocalOnly() {
        return false;
    }

    protected boolean isEnabledByDefault() {
        return isLocalOnly();
    }

    protected void onInitialize() {
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!isEnabledByDefault()) {
            owner.recordInitialization();
            initialized = true;
        }
    }

    public final void startUp() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        owner.recordInitialization();
        initialized = true;
    }
}
