/*
 * Timber tree that drops VERBOSE and DEBUG entries and sends every other priority to Crashlytics,
 * both as a log line and as a recorded exception.
 */
package android.app

import android.util.Log
import com.crashlytics.android.Crashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            Log.VERBOSE,
            Log.DEBUG -> {
                return
            }
            else -> {
                // With no throwable, the message is wrapped in a new Exception, so logException
                // still gets something to report.
                val exception = t ?: Exception(message)
                Crashlytics.log(priority, tag, message)
                Crashlytics.logException(exception)
            }
        }

    }
}
