package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

/**
 * Shared dialog/error helpers for presenters.
 *
 * Subclasses: build on [AppView] plus [HomeNavigator], [DialogDisplay], and [LoadingDisplay].
 */
abstract class BaseDialogPresenter<V : AppView>(
    protected val mView: V
) : DialogOpener<V> {
    protected val view: V get() = mView

    /**
     * Build a single “OK” alert with the default title and a message from R.string.
     * Tapping OK dismisses the dialog and calls `onConfirm()`.
     */
    open fun showResourceDialog(message: Int) {
        // OK dismisses first, then onConfirm runs, so the view's confirm handling happens after
        // the dialog is gone.
        mView.showDialog(R.string.DIALOG_DEFAULT_TITLE, message, R.string.DIALOG_BTN_OK) { dialog ->
            dialog.dismiss()
            mView.onConfirm()
        }
    }

    /**
     * Build a single “OK” alert with the default title and a plain-text message.
     * Tapping OK dismisses the dialog and calls `onConfirm()`.
     */
    open fun showMessageDialog(message: String) {
        mView.showDialogWithMessage(R.string.DIALOG_DEFAULT_TITLE, message, R.string.DIALOG_BTN_OK) { dialog ->
            dialog.dismiss()
            mView.onConfirm()
        }
    }

    /**
     * Version-update prompt with a single “Update” button that calls `goToUpdate()`
     * and then dismisses the dialog.
     */
    open fun showUpdateDialog() {
        mView.showDialog(
            R.string.DIALOG_HOME_UPDATE_VERSION_TITLE,
            R.string.DIALOG_HOME_UPDATE_VERSION_MSG,
            R.string.DIALOG_BTN_UPDATE
        ) { dialog ->
            mView.goToUpdate()
            // Dismissal comes after goToUpdate here, the reverse of the OK dialogs, which dismiss
            // before running their follow-up.
            dialog.dismiss()
        }
    }

    /**
     * Show a simple message dialog and, if [confirmOnDismiss] is true, call `onConfirm()` when OK is tapped.
     */
    override fun openAlertDialog(message: String, confirmOnDismiss: Boolean) {
        mView.showDialogWithMessage(R.string.DIALOG_DEFAULT_TITLE, message, R.string.DIALOG_BTN_OK) { dialog ->
            dialog.dismiss()
            // When false, OK only closes the dialog and the view is not notified.
            if (confirmOnDismiss) {
                mView.onConfirm()
            }
        }
    }

    /**
     * Show a simple “one‐button” alert dialog with just the message;
     * the OK button only dismisses the dialog.
     *
     * @param message  The resource ID of the string to display as the dialog’s body.
     */
    fun openSimpleDialog(messageId: Int) = showSimpleResourceDialog(messageId)

    open fun showSimpleResourceDialog(message: Int) {
        mView.showDialog(R.string.DIALOG_DEFAULT_TITLE, message, R.string.DIALOG_BTN_OK) { dialog ->
            dialog.dismiss()
        }
    }

    /**
     * Show a modal error dialog for a [ServiceException] with mapped code/message,
     * then handle behavior based on `code`:
     *  - “PP0009” → save flags ➝ clear preferences ➝ restore flags ➝ `logout()`
     *  - otherwise invoke `onConfirm()` if [confirmOnDismiss] is true.
     *
     * @param error            The parsed error containing code + description
     * @param confirmOnDismiss If true, call `onConfirm()` after normal dismiss
     */
    override fun openErrorDialog(error: ServiceException, confirmOnDismiss: Boolean) {
        // with(mView) makes showErrorDialog and onConfirm below resolve against the view.
        with (mView) {
            showErrorDialog(error, R.string.DIALOG_BTN_OK) { dialog ->
                dialog.dismiss()
                // For the session-expired code the user is logged out and onConfirm is skipped,
                // even when confirmOnDismiss is true.
                handleServiceError(error) {
                    if (confirmOnDismiss) {
                        onConfirm()
                    }
                }
            }
        }
    }

    /**
     * Same flow as openErrorDialogWithBlock, but the dialog is shown through showErrorDialog
     * instead of showErrorDialogWithCode. On session expiry, block never runs.
     */
    open fun showErrorThen(error: ServiceException, block: () -> Unit) {
        mView.showErrorDialog(error, R.string.DIALOG_BTN_OK) { dialog ->
            dialog.dismiss()
            handleServiceError(error, block)
        }
    }

    /**
     * Show a generic action dialog with custom title and message and an “OK” button.
     * Optionally triggers `onConfirm()` when the user taps OK; the dialog itself is not dismissed here.
     *
     * @param title             The resource ID of the dialog’s title string.
     * @param message           The resource ID of the dialog’s body message.
     * @param confirmOnDismiss  If `true`, calls `onConfirm()` when OK is tapped;
     *                          if `false`, tapping OK does nothing here.
     */
    open fun showActionDialog(title: Int, message: Int, confirmOnDismiss: Boolean) {
        // This listener never calls dismiss, so whether the dialog closes is left to displayDialog
        // itself.
        mView.showDialog(title, message, R.string.DIALOG_BTN_OK) {
            if (confirmOnDismiss) {
                mView.onConfirm()
            }
        }
    }

    /**
     * OK only dismisses. Called through DialogOpener without a title, this gets the default dialog
     * title, since overrides inherit the interface defaults.
     */
    override fun openErrorDialog(title: Int, message: Int) {
        mView.showDialog(title, message, R.string.DIALOG_BTN_OK) { dialog ->
            dialog.dismiss()
        }
    }

    /**
     * Show a dialog with custom title and message and an “OK” button.
     * Tapping OK dismisses the dialog and runs [block].
     *
     * @param title     The resource ID of the dialog’s title string.
     * @param message   The resource ID of the dialog’s body message.
     * @param block     The function to perform if user taps OK
     */
    override fun openErrorDialog(title: Int, message: Int, block: () -> Unit) {
        mView.showDialog(title, message, R.string.DIALOG_BTN_OK) { dialog ->
            dialog.dismiss()
            block()
        }
    }

    /**
     * Show a two-button “confirm” dialog, then execute `block()` when OK is tapped.
     * Dismisses automatically on OK; the “Dismiss” button only dismisses the dialog.
     *
     * @param title   Resource ID of the dialog’s title string.
     * @param message Resource ID of the dialog’s body message.
     * @param block   Code to run if the user confirms (taps OK).
     */
    open fun showConfirmDialogWithBlock(title: Int, message: Int, block: () -> Unit) {
        // The Int-message two-button overload is picked here. Its negativeText has no default, so
        // the Dismiss label must be passed explicitly.
        mView.showDialogWithTwoButtons(
            title,
            message,
            R.string.DIALOG_BTN_OK,
            { dialog ->
                dialog.dismiss()
                block()
            },
            R.string.DIALOG_BTN_DISMISS,
            { dialog ->
                dialog.dismiss()
            }
        )
    }

    /**
     * Show a [ServiceException] error dialog with mapped code/message,
     * using a custom callback on the OK button. The dialog is dismissed
     * automatically and then the error is handled: for code “PP0009” the
     * user is logged out, otherwise [block] runs.
     *
     * @param error The parsed [ServiceException] containing code + message.
     * @param block Block of code to run after the error-handling logic (e.g. navigation)
     */
    open fun openErrorDialogWithBlock(error: ServiceException, block: () -> Unit) {
        mView.showErrorDialogWithCode(error, R.string.DIALOG_BTN_OK) { dialog ->
            dialog.dismiss()
            handleServiceError(error, block)
        }
    }

    /**
     * Exact, case-sensitive match. A null or differently spelled code is handled as an ordinary
     * error.
     */
    private fun isSessionExpired(error: ServiceException) = error.errorCode == "PP0009"

    /**
     * Every ServiceException dialog ends here. On session expiry, preferences are reset and the
     * user is logged out instead of running block. Any other code runs block.
     */
    private fun handleServiceError(error: ServiceException, block: () -> Unit) {
        if(isSessionExpired(error)) {
            backupPreferenceFlags()
            mView.logout()
        } else {
            block()
        }
    }

    /** Clears all stored preferences while keeping the three tutorial flags. */
    private fun backupPreferenceFlags() {
        // The flags must be read before clearAll, which erases them along with every other stored
        // preference.
        val netbank = AppSession.isTutorialNetbank()
        val welfareHome = AppSession.isTutorialWelfareHome()
        val welfareHistory = AppSession.isTutorialWelfareHistory()
        AppSession.clearAll()
        // Writing the saved values back keeps tutorial state across the session-expiry logout.
        AppSession.setTutorialNetbank(netbank)
        AppSession.setTutorialWelfareHome(welfareHome)
        AppSession.setTutorialWelfareHistory(welfareHistory)
    }

    companion object
}
