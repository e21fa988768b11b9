// Stand-in for Play services' measurement component with an init step (zzhk: initialize once, then checked) as its
// callers name it: the in-tree InitTrackingComponentBase, which counts, initializes and checks it; compile-only.
package android.app;

public abstract class LifecycleComponentBase extends InitTrackingComponentBase {
    LifecycleComponentBase(AppMeasurementCore owner) {
        super(owner);
    }

    protected final void checkInitialized() {
        throwIfNotInitialized();
    }

    protected boolean isCheckEnabled() {
        return false;
    }

    @Override
    protected final boolean defersInitialization() {
        return isCheckEnabled();
    }

    protected boolean isDebuggable() {
        return false;
    }
}
