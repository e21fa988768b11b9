// Stand-in for Play services' measurement client-side component (zzf: initialize, then start up once the core is
// ready) as its callers name it: the in-tree InitTrackingComponent, which counts, initializes and checks it; compile-only.
package android.app;

public abstract class LifecycleComponent extends InitTrackingComponent {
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
    protected final boolean defersInitialization() {
        return isEnabledByDefault();
    }

    protected void onInitialize() {
    }

    @Override
    protected final void onDeferredInitialize() {
        onInitialize();
    }

    protected final void assertInitialized() {
        throwIfNotInitialized();
    }

    public final void startUp() {
        completeDeferredInitialization();
    }
}
