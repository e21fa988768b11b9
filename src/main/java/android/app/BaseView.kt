/*
 * Combines the navigation, dialog and loading roles with a fragment lifecycle provider and a
 * dismiss callback.
 */
package android.app

import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.FragmentEvent

interface BaseView : HomeNavigator, DialogDisplay, LoadingDisplay {
    val stateSubject: LifecycleProvider<FragmentEvent>

    fun onDismissRequested()
}
