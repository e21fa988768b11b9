// Stand-in for Play services' measurement component with an init step (zzhk: initialize once, then checked) as its
// callers name it: the in-tree cew, which counts, initializes and checks it; compile-only.
package android.app;

public abstract class LifecycleComponentBase extends cew {
    LifecycleComponentBase(AppMeasurementCore owner) {
        super(owner);
    }

    protected final void checkInitialized() {
        UA();
    }

    protected boolean isCheckEnabled() {
        return false;
    }

    @Override
    protected final boolean UT() {
        return isCheckEnabled();
    }

    protected boolean isDebuggable() {
        return false;
    }
}
