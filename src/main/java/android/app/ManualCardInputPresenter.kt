/*
 * Drives the manual card-number screen. Confirm stays disabled until at least eight non-space
 * characters are entered, and validation compares the last eight against the checker.
 */
package android.app

class ManualCardInputPresenter(
    private val view: ManualCardContract.View,
    private val textChecker: LastDigitsChecker
) {
    private var input = ""

    fun start() {
        view.disableConfirm()
    }

    fun onTextInput(text: String) {
        // Spaces are stripped first, so "1234 5678" counts as eight characters.
        input = text.replace(" ", "")
        if (input.length < 8) {
            view.disableConfirm()
        } else {
            view.enableConfirm()
        }
    }

    fun validateInput() {
        val input = input
        if (textChecker.matchesLastDigits(8, input)) {
            view.clearError()
            view.showValid()
        } else {
            view.clearError()
            view.showInvalid()
        }
    }

    fun onCancel() {
        view.onCancelled()
    }
}
