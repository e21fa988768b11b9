package android.app

import android.content.DialogInterface
import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

/**
 * Three displayDialog overloads share a name, so the message type and arguments pick one. An Int
 * message without negativeText gets the single-button form. The two-button Int form needs
 * negativeText because it has no default there. A String message with no negativeText still
 * reaches the two-button String form, whose negative label defaults to Dismiss. A String body with
 * one button needs showDialogWithMessage instead. Every defaulted listener is an empty lambda, so
 * such a button runs no caller code. The listeners receive the DialogInterface, which is why
 * callers call dismiss() on it themselves.
 */
interface DialogDisplay {

    /**
     * Show a modal alert dialog with a message pulled from R.string, and
     * supply an optional custom text for the OK button.
     *
     * @param title      String resource ID for the dialog title
     * @param message    String resource ID for the dialog body text
     * @param buttonText String resource ID for the OK button label
     * @param listener   Code to run when the user taps OK (default is no-op)
     */
    fun showDialog(title: Int, message: Int, buttonText: Int = R.string.DIALOG_BTN_OK, listener: (DialogInterface) -> Unit = {})

    /**
     * Show a modal dialog with two buttons (positive & negative), using
     * string resources for all titles and labels.
     *
     * @param title             String resource ID for the dialog title
     * @param message           String resource ID for the dialog body text
     * @param positiveText      String resource ID for the positive button label (default OK)
     * @param positiveListener  Code to run when the positive button tapped (default no-op)
     * @param negativeText      String resource ID for the negative button label
     * @param negativeListener  Code to run when the negative button tapped (default no-op)
     */
    fun showDialogWithTwoButtons(
        title: Int,
        message: Int,
        positiveText: Int = R.string.DIALOG_BTN_OK,
        positiveListener: (DialogInterface) -> Unit = {},
        negativeText: Int,
        negativeListener: (DialogInterface) -> Unit = {}
    )

    /**
     * Show a dialog with a dynamic string body and a single button.
     *
     * @param title   String resource ID for the dialog title
     * @param message Dynamic string to display as the dialog body
     * @param buttonText String resource ID for the OK button label
     * @param listener   Code to run when the user taps OK
     */
    fun showDialogWithMessage(title: Int, message: String, buttonText: Int, listener: (DialogInterface) -> Unit)

    /**
     * Show a dialog with a dynamic string body, a positive button and a negative button.
     *
     * @param title   String resource ID for the dialog title
     * @param message Dynamic string to display as the dialog body
     *
     * @param positiveText String resource ID for the positive button label (default OK)
     * @param positiveListener   Code to run when the user taps the positive button.
     * Defaults to no-op
     *
     * @param negativeText String resource ID for the negative button label (default Dismiss)
     * @param negativeListener   Code to run when the user taps the negative button.
     * Defaults to no-op
     */
    fun showDialogWithMessageTwoButtons(
        title: Int,
        message: String,
        positiveText: Int = R.string.DIALOG_BTN_OK,
        positiveListener: (DialogInterface) -> Unit = {},
        negativeText: Int = R.string.DIALOG_BTN_DISMISS,
        negativeListener: (DialogInterface) -> Unit = {}
    )

    /**
     * Show an error dialog for a [ServiceException] with a custom button label and listener.
     *
     * @param error         The parsed [ServiceException] containing code + description
     * @param buttonText    String resource ID for the OK button label
     * @param listener      Code to run when the user taps OK
     */
    fun showErrorDialog(error: ServiceException, buttonText: Int, listener: (DialogInterface) -> Unit)

    /**
     * Show an error dialog mapped from a [ServiceException] code.
     *
     * @param error         The parsed [ServiceException] containing code + description
     * @param listener      Code to run when the user taps OK.
     *                      Default is no-op
     */
    fun showErrorDialogMapped(error: ServiceException, listener: (DialogInterface) -> Unit = {})

    /**
     * Show an error dialog for a [ServiceException] code with a custom button label and listener.
     *
     * @param error         The parsed [ServiceException] containing code + description
     * @param buttonText    String resource ID for the OK button label
     * @param listener      Code to run when the user taps OK
     */
    fun showErrorDialogWithCode(error: ServiceException, buttonText: Int, listener: (DialogInterface) -> Unit)
}
