/*
 * Runs a given Runnable; implementations decide the thread and timing.
 */
package android.app;

interface GtmDispatchExecutor {
    void execute(Runnable runnable);
}
