/*
 * Callbacks PinRegisterPresenter uses to finish registration, report mismatched PINs, or pass the
 * confirmed PIN onward.
 */
package android.app

interface PinRegisterView : AppView {
    fun navigateToMain()
    fun showPinError()
    fun navigateToConfirmPin(confirmPin: String)
}
