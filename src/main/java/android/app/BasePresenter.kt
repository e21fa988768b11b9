/*
 * Base presenter that sends service errors through its view. openErrorDialog shows an OK dialog,
 * and closing it hands the error to onServiceError. For error code PP0009 that path wipes
 * AppSession and logs out. For any other code it only asks the view to dismiss when the caller
 * requested that. The tutorial flags survive the wipe because clearSavedSettings reads them before
 * clearAll and writes them back afterwards.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

abstract class BasePresenter<V : BaseView> constructor(private val mView: V) {
    protected val view: V
        get() = mView

    /**
     * dismissRequested only takes effect for errors other than PP0009; when it is false, closing
     * the dialog does nothing beyond dismissing it.
     */
    fun openErrorDialog(error: ServiceException, dismissRequested: Boolean = false) {
        mView.showErrorDialog(error,
                R.string.DIALOG_BTN_OK,
                listener = { dialog ->
                    dialog.dismiss()
                    onServiceError(error, {
                        if (dismissRequested) {
                            view.onDismissRequested()
                        }
                    })
                })
    }

    companion object

    private fun isExpiredCode(error: ServiceException): Boolean {
        return error.errorCode == "PP0009"
    }

    private fun onServiceError(error: ServiceException, function: () -> Unit) {
        // An expired code clears saved settings and logs out; anything else runs the callback
        if (isExpiredCode(error)) {
            // Settings are cleared before logout, so whatever logout does already sees the wiped
            // session.
            clearSavedSettings()
            mView.logout()
        } else {
            function()
        }
    }

    // Clears all saved settings except the tutorial flags
    private fun clearSavedSettings() {
        // These reads must come before clearAll, which would otherwise erase the flags; moving
        // them after it loses the tutorial state.
        val tutorialNetbank = AppSession.isTutorialNetbank()
        val tutorialWelfareHome = AppSession.isTutorialWelfareHome()
        val tutorialWelfareHistory = AppSession.isTutorialWelfareHistory()

        AppSession.clearAll()

        AppSession.setTutorialNetbank(tutorialNetbank)
        AppSession.setTutorialWelfareHome(tutorialWelfareHome)
        AppSession.setTutorialWelfareHistory(tutorialWelfareHistory)
    }
}
