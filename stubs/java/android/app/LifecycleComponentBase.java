// Stand-in for Play services' measurement component with an init step (zzhk: initialize once, then checked); compile-only.
package android.app;

public abstract class LifecycleComponentBase extends ContextDelegate {
    private boolean initialized;

    LifecycleComponentBase(AppMeasurementCore owner) {
        super(owner);
        owner.countComponent(this);
    }

    public final boolean isInitialized() {
        return initialized;
    }

    protected final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    protected boolean isCheckEnabled() {
        return false;
    }

    protected boolean isDebuggable() {
        return false;
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        if (!isCheckEnabled()) {
            owner.recordInitialization();
            initialized = true;
        }
    }
}
