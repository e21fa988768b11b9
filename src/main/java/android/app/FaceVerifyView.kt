/*
 * Screen operations for face verification, extending AppView.
 */
package android.app

interface FaceVerifyView : AppView {
    fun hideProgress()

    fun onDialogDismissed()

    fun navigateToPinReset()

    fun showPendingVerification()

    fun onCameraError()

    fun startFaceTrace()
}
