// Stand-in for Play services' measurement client-side component (zzf: initialize, then start up once the core is
// ready) as its callers name it: the in-tree cer, which counts, initializes and checks it; compile-only.
package android.app;

public abstract class LifecycleComponent extends cer {
    LifecycleComponent(AppMeasurementCore owner) {
        super(owner);
    }

    protected boolean isLocalOnly() {
        return false;
    }

    protected boolean isEnabledByDefault() {
        return isLocalOnly();
    }

    @Override
    protected final boolean UT() {
        return isEnabledByDefault();
    }

    protected void onInitialize() {
    }

    @Override
    protected final void WE() {
        onInitialize();
    }

    protected final void assertInitialized() {
        UA();
    }

    public final void startUp() {
        XX();
    }
}
