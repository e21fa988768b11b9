package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

/**
 * Title precedes message and has a default, so callers must pass message by name, as in
 * openErrorDialog(message = ...). A single positional Int binds to title and does not compile.
 * Overrides inherit these defaults, so an omitted confirmOnDismiss is false.
 */
interface DialogOpener<V : AppView> {
    /**
     * Show a simple “one‐button” alert dialog for the supplied resource [message].
     * The title defaults to the standard dialog title.
     *
     * @param message The resource-ID of the string to show in the dialog
     */
    fun openErrorDialog(title: Int = R.string.DIALOG_DEFAULT_TITLE, message: Int)

    /**
     * Show a simple “one‐button” alert dialog with just the message.
     *
     * @param message The string to display as the dialog’s body.
     * @param confirmOnDismiss  If true, call `onConfirm()` after normal dismiss
     */
    fun openAlertDialog(message: String, confirmOnDismiss: Boolean = false)

    /**
     * Show a “one-button” alert; the title defaults to the standard dialog title.
     * Then run [block] so the presenter can do whatever action needs to be done after dismiss
     *
     * @param message The resource-ID of the string to display in the dialog
     * @param block The block to be run if the user confirms with the OK button
     */
    fun openErrorDialog(title: Int = R.string.DIALOG_DEFAULT_TITLE, message: Int, block: () -> Unit)

    /**
     * Show a modal alert for a [ServiceException], using its mapped code/message
     * Depending on the error code, perform relevant action on dismiss
     *
     * @param error            The parsed error containing code + description
     * @param confirmOnDismiss If true, call `onConfirm()` after normal dismiss
     */
    fun openErrorDialog(error: ServiceException, confirmOnDismiss: Boolean = false)
}
