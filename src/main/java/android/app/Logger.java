/*
 * Base class for components built on a shared Callback: the accessors hand out the callback's
 * clock, context, stores, queues and other services, and every level method funnels into
 * logInternal. Levels use the android.util.Log numbers, 2 for verbose through 6 for error. Output
 * goes to Logcat under the tag read from AnalyticsFlags.logTag whenever Log.isLoggable allows it,
 * and warnings and errors are also recorded by the callback's LogMonitor when one exists.
 */
package android.app;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class Logger {
    private final Callback callback;

    protected Logger(Callback callback) {
        // A null callback is rejected here, so the accessors below can dereference it directly.
        Preconditions.checkNotNull(callback);
        this.callback = callback;
    }

    public final Callback getComponent() {
        return this.callback;
    }

    protected final Clock getExecutor() {
        return this.callback.getClock();
    }

    protected final Context getContext() {
        return this.callback.getContext();
    }

    protected final LogMonitor getLogger() {
        return this.callback.getLogMonitor();
    }

    protected final Scheduler getScheduler() {
        return this.callback.getScheduler();
    }

    protected final Store getStore() {
        return this.callback.getStore();
    }

    public final Preferences getPrefs() {
        return this.callback.getPreferences();
    }

    protected final JobHolder getJobHolder() {
        return this.callback.getJobHolder();
    }

    protected final JobQueue getJobQueue() {
        return this.callback.getJobQueue();
    }

    protected final TaskRunner getTaskRunner() {
        return this.callback.getTaskRunner();
    }

    protected final EventBus getEventBus() {
        return this.callback.getEventBus();
    }

    protected final Timer getTimer() {
        return this.callback.getTimer();
    }

    protected final NetworkClient getNetworkClient() {
        return this.callback.getNetworkClient();
    }

    protected final CacheStore getCacheStore() {
        return this.callback.getCacheStore();
    }

    protected final SessionStore getSessionStore() {
        return this.callback.getSessionStore();
    }

    protected final MeasurementExecutor getDispatcher() {
        return this.callback.getDispatcher();
    }

    public final void verbose(String str) {
        logInternal(2, str, null, null, null);
    }

    public final void verboseWithArg(String str, Object obj) {
        logInternal(2, str, obj, null, null);
    }

    public final void verboseWithTwoArgs(String str, Object obj, Object obj2) {
        logInternal(2, str, obj, obj2, null);
    }

    public final void debug(String str) {
        logInternal(3, str, null, null, null);
    }

    public final void debugWithArg(String str, Object obj) {
        logInternal(3, str, obj, null, null);
    }

    public final void debugWithTwoArgs(String str, Object obj, Object obj2) {
        logInternal(3, str, obj, obj2, null);
    }

    public final void debugWithThreeArgs(String str, Object obj, Object obj2, Object obj3) {
        logInternal(3, str, obj, obj2, obj3);
    }

    public final void info(String str) {
        logInternal(4, str, null, null, null);
    }

    public final void infoWithArg(String str, Object obj) {
        logInternal(4, str, obj, null, null);
    }

    public final void warn(String str) {
        logInternal(5, str, null, null, null);
    }

    public final void warnWithArg(String str, Object obj) {
        logInternal(5, str, obj, null, null);
    }

    public final void warnWithTwoArgs(String str, Object obj, Object obj2) {
        logInternal(5, str, obj, obj2, null);
    }

    public final void warnWithThreeArgs(String str, Object obj, Object obj2, Object obj3) {
        logInternal(5, str, obj, obj2, obj3);
    }

    public final void error(String str) {
        logInternal(6, str, null, null, null);
    }

    public final void errorWithArg(String str, Object obj) {
        logInternal(6, str, obj, null, null);
    }

    public final void errorWithTwoArgs(String str, Object obj, Object obj2) {
        logInternal(6, str, obj, obj2, null);
    }

    public static boolean isVerboseLoggable() {
        // Tests level 2 (VERBOSE) against the same tag that logInternal writes under.
        return Log.isLoggable(AnalyticsFlags.logTag.get(), 2);
    }

    /**
     * Takes the level, a message and up to three optional arguments; with a monitor present the
     * text is formatted by LogMonitor.formatMessage, otherwise by this class's formatMessage, and
     * nothing reaches a monitor in the fallback path.
     */
    private final void logInternal(int i, String str, Object obj, Object obj2, Object obj3) {
        LogMonitor monitor;
        if (this.callback != null) {
            monitor = this.callback.getLogMonitorOrNull();
        } else {
            monitor = null;
        }
        if (monitor != null) {
            String str2 = AnalyticsFlags.logTag.get();
            // The tag is read afresh from the flag on each call rather than cached.
            if (Log.isLoggable(str2, i)) {
                Log.println(i, str2, LogMonitor.formatMessage(str, obj, obj2, obj3));
            }
            // Warnings and errors are also handed to the monitor
            if (i >= 5) {
                monitor.recordLog(i, str, obj, obj2, obj3);
                return;
            }
            // Verbose, debug and info messages end here, reaching only Logcat.
            return;
        }
        // Without a monitor, every level, warnings and errors included, is only written to Logcat,
        // and only if the tag allows that level.
        String str3 = AnalyticsFlags.logTag.get();
        if (Log.isLoggable(str3, i)) {
            Log.println(i, str3, formatMessage(str, obj, obj2, obj3));
        }
    }

    /**
     * Joins the non-empty parts: the message, then a colon and the first present argument, then
     * comma-separated later ones. For example ("Job failed", "x", null, 5) gives "Job failed: x,
     * 5", and ("", "a", "b", null) gives "a, b" with no leading separator. A null message counts
     * as empty.
     */
    protected static String formatMessage(String str, Object obj, Object obj2, Object obj3) {
        String str2 = "";
        if (str == null) {
            str = "";
        }
        String stringify = stringify(obj);
        String stringify2 = stringify(obj2);
        String stringify3 = stringify(obj3);
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(str)) {
            sb.append(str);
            // The separator becomes ": " only once a message was appended, so the first argument
            // follows the message with a colon.
            str2 = ": ";
        }
        if (!TextUtils.isEmpty(stringify)) {
            sb.append(str2);
            sb.append(stringify);
            // Later arguments use ", "; a skipped empty argument leaves the separator unchanged.
            str2 = ", ";
        }
        if (!TextUtils.isEmpty(stringify2)) {
            sb.append(str2);
            sb.append(stringify2);
            str2 = ", ";
        }
        if (!TextUtils.isEmpty(stringify3)) {
            sb.append(str2);
            sb.append(stringify3);
        }
        return sb.toString();
    }

    /**
     * Turns one argument into text; null becomes the empty string, which formatMessage then skips.
     */
    private static String stringify(Object obj) {
        if (obj == null) {
            return "";
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof Boolean) {
            // Compared by identity: Boolean.TRUE gives "true", any other Boolean instance gives
            // "false".
            return obj == Boolean.TRUE ? "true" : "false";
        }
        if (obj instanceof Throwable) {
            // A Throwable contributes only its toString, the class name and message, without the
            // stack trace.
            return ((Throwable) obj).toString();
        }
        return obj.toString();
    }
}
