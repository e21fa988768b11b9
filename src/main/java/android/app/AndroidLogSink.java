/*
 * Writes messages to Android's Log under the tag GoogleTagManager, keeping only messages whose
 * Android priority (verbose 2, info 4, warn 5, error 6) is at least the level threshold.
 */
package android.app;

import android.util.Log;

public final class AndroidLogSink implements LogSink {
    /**
     * The threshold starts at 5 and this class has no setter for it, so error and warn messages
     * are printed while info (4) and verbose (2) are dropped.
     */
    private int logLevel = 5;

    @Override
    public final void error(String message) {
        if (logLevel <= 6) {
            Log.e("GoogleTagManager", message);
        }
    }

    @Override
    public final void error(String message, Throwable throwable) {
        if (logLevel <= 6) {
            Log.e("GoogleTagManager", message, throwable);
        }
    }

    @Override
    public final void warn(String message) {
        if (logLevel <= 5) {
            Log.w("GoogleTagManager", message);
        }
    }

    @Override
    public final void warn(String message, Throwable throwable) {
        if (logLevel <= 5) {
            Log.w("GoogleTagManager", message, throwable);
        }
    }

    @Override
    public final void info(String message) {
        if (logLevel <= 4) {
            Log.i("GoogleTagManager", message);
        }
    }

    @Override
    public final void verbose(String message) {
        if (logLevel <= 2) {
            Log.v("GoogleTagManager", message);
        }
    }
}
