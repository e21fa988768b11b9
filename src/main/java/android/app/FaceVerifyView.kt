package android.app

interface FaceVerifyView : BaseView2 {
    /**
     * Called when the next step finds no logged-in user.
     */
    fun hideProgress()

    /**
     * Called after the error dialog's OK button dismisses it.
     */
    fun onDialogDismissed()
}
