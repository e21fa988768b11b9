/*
 * Combines navigation, dialog and loading contracts into the view type that presenters drive.
 */
package android.app

import android.content.Context
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent

interface AppView : HomeNavigator, DialogDisplay, LoadingDisplay {
    val context: Context

    val eventBus: LifecycleProvider<ActivityEvent>

    fun isScreenOn(): Boolean

    /**
     * Presenter dialogs call this after OK is tapped.
     */
    fun onConfirm()
}
