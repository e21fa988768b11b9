/*
 * Callbacks the PIN change presenter uses to drive loading, steps and navigation.
 */
package android.app

interface ChangePinView: AppView {
    fun setLoading(isLoading: Boolean)
    fun showConfirmState()
    fun clearPinInput()
    fun openNextScreen()
    fun onForgotPin()
}
