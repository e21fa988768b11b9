/*
 * Base for reporters that take a throwable and report it in a way each subclass defines.
 */
package android.app;

abstract class ThrowableReporter {
    private static final Throwable[] EMPTY_THROWABLES = new Throwable[0];

    public abstract void report(Throwable th);
}
