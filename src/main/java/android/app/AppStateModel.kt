/*
 * Holds nullable activity state, response and fragment state, all null by default.
 */
package android.app

import com.valdenia.customer.qr.core.FragmentState

data class AppStateModel(
    val activityState: ActivityState? = null,
    val response: String? = null,
    val fragmentState: FragmentState? = null
)
