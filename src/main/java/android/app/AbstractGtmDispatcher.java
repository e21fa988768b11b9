/*
 * Base type whose subclasses each supply their own dispatch action.
 */
package android.app;

public abstract class AbstractGtmDispatcher {
    public abstract void dispatch();
}
