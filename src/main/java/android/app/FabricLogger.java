/*
 * Logging contract with short per-level methods (d, i, v, w, e), variants that also take a
 * throwable, a priority-based log and logFiltered, and isLoggable to test whether a tag logs at a
 * priority before a message is built.
 */
package android.app;

public interface FabricLogger {
    void d(String tag, String message);

    void debugWithThrowable(String tag, String message, Throwable throwable);

    void e(String tag, String message);

    void errorWithThrowable(String tag, String message, Throwable throwable);

    void i(String tag, String message);

    void infoWithThrowable(String tag, String message, Throwable throwable);

    boolean isLoggable(String tag, int priority);

    void log(int priority, String tag, String message);

    void logFiltered(int priority, String tag, String message, boolean flag);

    void v(String tag, String message);

    void w(String tag, String message);
}
