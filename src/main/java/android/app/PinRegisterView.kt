package android.app

interface PinRegisterView : BaseView2 {
    fun navigateToMain()
    fun showPinError()
    fun navigateToConfirmPin(confirmPin: String)
}
