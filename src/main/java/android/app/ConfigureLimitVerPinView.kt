/*
 * Screen callbacks through which the VerPin limit presenter reports the save result.
 */
package android.app

interface ConfigureLimitVerPinView : AppView {

    fun showSuccess()

    fun showError()
}
