/*
 * Callbacks the PIN setup presenter uses for loading, steps, input and navigation.
 */
package android.app

interface RegisterPinView: AppView {
    fun showConfirmState()
    fun setLoading(loading: Boolean)
    fun clearPinInput()
    fun openNextScreen()
}
