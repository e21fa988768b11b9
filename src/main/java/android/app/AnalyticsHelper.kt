/*
 * Sends screen views and events to a Google Analytics Tracker held in a companion-level lateinit
 * field, so initTracker must run before any other call or an UninitializedPropertyAccessException
 * is thrown. The resource-based variants resolve string IDs through ServiceLocator.appContext()
 * and then pass into sendEvent. When that context is null they silently send nothing.
 */
package android.app

import com.google.android.gms.analytics.Tracker
import com.valdenia.customer.qr.R
import timber.log.Timber

class AnalyticsHelper {

    companion object {

        private lateinit var tracker: Tracker

        fun initTracker(tracker: Tracker) {
            AnalyticsHelper.tracker = tracker
            AnalyticsHelper.tracker.enableAutoActivityTracking(true)
        }

        /**
         * The id already in AppSession wins, and the argument is stored and used only when the
         * session holds an empty string. For example, with session id "A", setUserId("B") still
         * sets "&uid" to "A".
         */
        fun setUserId(userId: String) {
            var currentUserId = AppSession.userId
            if (currentUserId == "") {
                AppSession.userId = userId
                currentUserId = AppSession.userId
            }
            // "&uid" is the Measurement Protocol user ID parameter, and a value set on the tracker
            // is attached to every later hit it sends.
            tracker.set("&uid", currentUserId)
        }

        private fun logger(message: String) = Timber.d(message)

        fun sendPageName(name: String) {
            tracker.setScreenName(name)
            // The screen name set on the tracker just before stays set, so this hit and later hits
            // carry it.
            tracker.send(HitBuilders.ScreenViewBuilder().build())
            logger("Tracker sendPageName: $name")
        }

        fun sendEvent(category: String, action: String, label: String) {
            tracker.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build())
            logger("Tracker sendEvent: $category $action $label")
        }

        fun sendEventFromResources(categoryRes: Int, actionRes: Int, labelRes: Int) {
            val appContext = ServiceLocator.appContext()
            appContext?.let {
                sendEvent(
                    it.getString(categoryRes),
                    it.getString(actionRes),
                    it.getString(labelRes)
                )
            }
        }

        fun sendEventWithLabel(categoryRes: Int, actionRes: Int, label: String) {
            val appContext = ServiceLocator.appContext()
            appContext?.let {
                sendEvent(
                    it.getString(categoryRes),
                    it.getString(actionRes),
                    label
                )
            }
        }

        fun sendErrorEvent(categoryRes: Int, label: String) {
            val appContext = ServiceLocator.appContext()
            appContext?.let {
                sendEvent(
                    it.getString(categoryRes),
                    it.getString(R.string.event_error),
                    label
                )
            }
        }

        /**
         * Resolves the label resource and delegates to sendErrorEvent, so the event always carries
         * the event_error action string.
         */
        fun sendEventByLabelResource(categoryRes: Int, labelRes: Int) {
            val appContext = ServiceLocator.appContext()
            appContext?.let {
                sendErrorEvent(categoryRes, it.getString(labelRes))
            }
        }
    }
}
