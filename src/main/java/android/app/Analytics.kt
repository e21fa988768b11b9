/*
 * Sends user properties, screen names and events to Firebase Analytics through static methods.
 * initialize must run before any other call, since every method reads the lateinit instance and
 * throws otherwise. logEvent resolves the event name, and an optional label, from string resources
 * using the context from ServiceLocator. It sends nothing when that context is null.
 */
package android.app

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.valdenia.customer.qr.R

class Analytics {
    companion object {
        private lateinit var mFirebaseAnalytics: FirebaseAnalytics

        fun initialize(context: Context) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)
        }

        fun setDeviceId(deviceId: String) {
            mFirebaseAnalytics.setUserProperty("device_id", deviceId)
        }

        fun setUserId(userId: String) {
            // store the user id first if none is stored yet, then read the stored value back
            val userIdEnhance = AppSession.getUserIdEnhance().let {
                if (it == "") {
                    AppSession.setUserIdEnhance(userId)
                    AppSession.getUserIdEnhance()
                } else it
            }
            // Once an id is stored, later userId arguments are ignored.
            mFirebaseAnalytics.setUserId(userIdEnhance)
        }

        fun setCurrentScreen(activity: Activity, name: String) {
            mFirebaseAnalytics.setCurrentScreen(activity, name, null)
        }

        fun <T> logEvent(eventId: Int, param: T) {
            val context = ServiceLocator.getContext() ?: return
            val bundle = Bundle()
            val str = param.let {
                // A String is used as the label and an Int as a string resource id, while any
                // other type sends no label.
                when(it) {
                    is String -> it
                    is Int -> context.getString(it)
                    else -> null
                }
            }
            str?.let { _param ->
                if (eventId == R.string.event_error) {
                    // Only error-event labels are shortened, and only once utf8Length exceeds 100.
                    if (_param.utf8Length > 100) {
                        bundle.putString("label", _param.trimAsUtf8(70, 25))
                    } else {
                        bundle.putString("label", _param)
                    }
                } else {
                    bundle.putString("label", _param)
                }
            }
            mFirebaseAnalytics.logEvent(context.getString(eventId), bundle)
        }
    }
}
