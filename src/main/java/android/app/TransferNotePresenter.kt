/*
 * Saves a memo against a transfer reference. requestPayment builds a note request and submits it
 * to the note service. On success the view hides its loading view and is told the payment was
 * updated; on failure it hides the loading view and shows a dismissable error dialog.
 */
package android.app

import com.valdenia.customer.qr.R
import com.valdenia.customer.qr.service.ServiceException

class TransferNotePresenter(view: PaymentContract.PaymentView,
    transactionNoteUseCase: TransactionNoteUseCase? = null)
    : BaseDialogPresenter<PaymentContract.PaymentView>(view), PaymentContract.Presenter {
    /**
     * Falls back to the factory service only when none was injected, and only on first use.
     */
    private val noteServiceLazy = lazy { transactionNoteUseCase
        ?: ServiceFactory.saveNoteService() }

    // Builds a note request from the memo and submits it to the note service.
    override fun requestPayment(memoText: String, transferRef: String, transferType: TransferType) {
        submitNoteRequest(buildNoteRequest(memoText, transferRef, transferType))
    }

    fun buildNoteRequest(memoText: String, transferRef: String, transferType: TransferType) =
        TransactionNoteRequest(transferRef, transferType, memoText)

    fun submitNoteRequest(transactionNoteRequest: TransactionNoteRequest) {
        saveNoteService.setTransactionNoteRequest(transactionNoteRequest).subscribeWithLifecycleCallbacks(view.eventBus, ::onRequestSubmitTransferSuccess, ::onRequestSubmitTransferError)
    }

    /**
     * The returned string is not used.
     */
    private fun onRequestSubmitTransferSuccess(result: String) {
        view.hideLoadingView()
        view.onPaymentUpdated()
    }

    private fun onRequestSubmitTransferError(e: ServiceException) {
        view.hideLoadingView()
        view.showDialog(
            R.string.DIALOG_DEFAULT_TITLE,
            R.string.DIALOG_APP_COMMON_ERROR,
            R.string.DIALOG_BTN_DISMISS,
            {dialog -> dialog.dismiss()}
        )
    }

    /**
     * Declaring this after its first use does no harm, since the lazy value resolves on first
     * access.
     */
    private val saveNoteService: TransactionNoteUseCase by noteServiceLazy
}
