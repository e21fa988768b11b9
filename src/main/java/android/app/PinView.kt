/*
 * The PIN presenter uses these members for fingerprint checks, device id, loading and screen
 * navigation.
 */
package android.app

interface PinView : AppView {

    val isFingerprintAvailable: Boolean

    val deviceId: String

    fun setLoading(isLoading: Boolean)

    fun showSuccess()

    fun showRegisteredScreen()

    fun showHomeAfterRegister()

    fun showDefaultScreen()

    fun showFingerprintPrompt()

    fun showNoLoginScreen()

    fun showRetryError()
}
