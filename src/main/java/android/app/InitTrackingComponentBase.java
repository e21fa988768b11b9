/*
 * Keeps an initialized flag for a component registered with an AppMeasurementCore and notifies the
 * owner when initialization completes. Components whose defersInitialization returns false are
 * done after initialize. The others finish only through completeDeferredInitialization, which runs
 * onDeferredInitialize first. A second successful initialization throws.
 */
package android.app;

abstract class InitTrackingComponentBase extends ContextDelegate
{
    private boolean initialized;

    InitTrackingComponentBase(AppMeasurementCore delegateowner)
    {
        super(delegateowner);
        // The component is counted through countComponent as soon as it is constructed.
        owner.countComponent(this);
    }

    public final boolean isInitialized()
    {
        return initialized;
    }

    protected final void throwIfNotInitialized()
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
        // The hook runs before the owner is notified and the flag is set, so if it throws, the
        // component stays uninitialized and the call can be made again.
        onDeferredInitialize();
        owner.recordInitialization();
        initialized = true;
    }

    protected abstract boolean defersInitialization();

    protected void onDeferredInitialize()
    {
    }
}
