/*
 * Prints a throwable's stack trace, then the trace of each throwable its SuppressedRegistry lists
 * as suppressed for it, each prefixed by "Suppressed: ".
 */
package android.app;

import java.util.List;

final class PrintingReporter extends ThrowableReporter {
    private final SuppressedRegistry registry = new SuppressedRegistry();

    @Override
    public final void report(Throwable throwable) {
        throwable.printStackTrace();
        // Passing false only looks up an existing list and never creates one, so null means
        // nothing is recorded.
        List<Throwable> suppressed = registry.getSuppressed(throwable, false);
        if (suppressed == null) {
            return;
        }
        // The Vector's own methods lock on it, so holding that lock keeps its contents from
        // changing during iteration.
        synchronized (suppressed) {
            for (Throwable s : suppressed) {
                System.err.print("Suppressed: ");
                s.printStackTrace();
            }
        }
    }
}
