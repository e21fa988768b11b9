package android.app;

/**
 * Single-method contract for running a Runnable. Which thread it runs on depends on the
 * implementation.
 */
interface Executor2 {
    void execute(Runnable runnable);
}
