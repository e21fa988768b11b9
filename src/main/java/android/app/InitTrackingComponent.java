/*
 * Tracks whether a component owned by an AppMeasurementCore has finished initializing, and reports
 * the component's creation and its initialization to the owner. initialize finishes at once unless
 * defersInitialization returns true. A deferring component stays uninitialized until
 * completeDeferredInitialization runs its hook. Once the component is initialized, both calls
 * throw.
 */
package android.app;

public abstract class InitTrackingComponent extends ContextDelegate
{

    private boolean initialized;

    InitTrackingComponent(AppMeasurementCore delegateowner)
    {
        super(delegateowner);
        // The owner is told about this component from the constructor, before any subclass
        // constructor body runs.
        owner.countReadyComponent(this);
    }

    final boolean isInitialized()
    {
        return initialized;
    }

    public final void throwIfNotInitialized()
    {
        if (!isInitialized())
        {
            throw new IllegalStateException("Not initialized");
        } else
        {
            return;
        }
    }

    public final void initialize()
    {
        if (initialized)
        {
            throw new IllegalStateException("Can't initialize twice");
        }
        // For a deferring component initialize changes nothing, so calling it again does not
        // throw.
        if (!defersInitialization())
        {
            owner.recordInitialization();
            initialized = true;
        }
    }

    public final void completeDeferredInitialization()
    {
        if (initialized)
        {
            throw new IllegalStateException("Can't initialize twice");
        }
        onDeferredInitialize();
        owner.recordInitialization();
        initialized = true;
    }

    protected abstract boolean defersInitialization();

    protected void onDeferredInitialize()
    {
    }
}
