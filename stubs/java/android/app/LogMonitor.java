// Stand-in for Google Analytics' internal log monitor (play-services-analytics-impl). The real one
// keeps warnings and errors to report them to the analytics service; this one keeps and sends
// nothing.
package android.app;

public class LogMonitor extends Logger {

    LogMonitor(Callback callback) {
        super(callback);
    }

    /** Warnings and errors end here; nothing is recorded. */
    public void recordLog(int level, String message, Object arg1, Object arg2, Object arg3) {
    }
}
