package android.app

interface ConfigureLimitVerPinView : BaseView2 {

    /**
     * Called after the limit request succeeds; showError follows the shown service error.
     */
    fun showSuccess()

    fun showError()
}
