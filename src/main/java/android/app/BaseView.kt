package android.app

interface BaseView : HomeNavigator, DialogDisplay, ViewCallbacks {
    val stateSubject: etw<eua>

    /**
     * Called after an error dialog closes, when that dialog asked for dismissal.
     */
    fun onDismissRequested()
}
