/*
 * Static logging front that forwards each error, warn, info and verbose call, with or without a
 * Throwable, to one shared LogSink, an AndroidLogSink created when the class loads.
 */
package android.app;

public final class TagManagerLog {
    private static LogSink delegate = new AndroidLogSink();

    public static void error(String message) {
        delegate.error(message);
    }

    public static void error(String message, Throwable throwable) {
        delegate.error(message, throwable);
    }

    public static void warn(String message) {
        delegate.warn(message);
    }

    public static void warn(String message, Throwable throwable) {
        delegate.warn(message, throwable);
    }

    public static void info(String message) {
        delegate.info(message);
    }

    public static void verbose(String message) {
        delegate.verbose(message);
    }
}
