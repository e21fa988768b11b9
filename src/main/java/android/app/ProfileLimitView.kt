package android.app

/**
 * View for the profile limit screen.
 */
interface ProfileLimitView : AppView {

    fun showProfileLimit(model: GetProfileLimitResponseModel)

    /**
     * Called when the limit fetch fails, after the loading view is hidden.
     */
    fun showLimitError()
}
