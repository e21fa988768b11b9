/*
 * Lists the navigation and UI callbacks PinCheckPresenter invokes after PIN checks, fingerprint
 * changes and login routing.
 */
package android.app

interface PinCheckView : AppView {
    fun navigateToHome()
    fun showPinLogin()
    fun showPinErrorDialog()
    fun navigateToSetup()
    fun navigateToConfirmSetup()
    fun navigateToWelfareQr()
    fun showFingerprintPrompt()
    fun setChangePinMode(enabled: Boolean)
    fun setButtonsEnabled(enabled: Boolean)
}
