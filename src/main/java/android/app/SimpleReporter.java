/*
 * Reports a throwable by printing its stack trace alone.
 */
package android.app;

final class SimpleReporter extends ThrowableReporter {

    @Override
    public final void report(Throwable throwable) {
        throwable.printStackTrace();
    }
}
