package android.app

import android.content.Context

/**
 * Presenters hold this combined type as mView to reach navigation, dialogs and loading.
 */
interface AppView : HomeNavigator, DialogDisplay, LoadingDisplay {
    val context: Context

    val eventBus: etw<etz>

    fun isScreenOn(): Boolean

    fun onConfirm()
}
