/*
 * Thread-local flag whose initial value in every thread is false.
 */
package android.app;

public final class BooleanThreadLocal
extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        return (Object)false;
    }
}
