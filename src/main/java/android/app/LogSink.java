package android.app;

/**
 * Logging interface with warn, error, info and verbose levels, where warn and error can also take
 * a Throwable.
 */
interface LogSink {
    void warn(String message);

    void error(String message);

    void info(String message);

    void verbose(String message);

    void warn(String message, Throwable throwable);

    void error(String message, Throwable throwable);
}
