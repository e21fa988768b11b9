package android.app

interface ConfigureLimitPerDayView : BaseView2 {
    /**
     * Called after the limit request succeeds; showError follows the shown service error.
     */
    fun showSuccess()

    fun showError()
}
