package android.app;

/**
 * Base type for anything that can be asked to dispatch.
 */
public abstract class DispatchTask2 {
    public abstract void dispatch();
}
