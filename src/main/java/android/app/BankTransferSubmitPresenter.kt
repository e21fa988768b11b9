/*
 * Submits a bank transfer confirmation. The submit response becomes a request with the stored card
 * number and wallet id, and that request is sent through the confirmation use case. The result or
 * error is then handed back to the view. The loading view and the isSubmitting flag bracket each
 * call.
 */
package android.app

import com.valdenia.customer.qr.R

internal class BankTransferSubmitPresenter(view: TransferBankConfirmView,
                                           transferBankInternalConfirmService: TransferBankInternalConfirmationUseCase = ServiceFactory.getTransferBankInternalConfirmService(),
                                           private val prefs: CustomerPrefs = AppSession.getSessionOrCreate())
    : BaseDialogPresenter<TransferBankConfirmView>(view) {

    /**
     * Set true before the request goes out, and cleared in both the success and error callbacks.
     */
    var isSubmitting = false
    private val submitView: TransferBankConfirmView = view
    private val bankConfirmService: TransferBankInternalConfirmationUseCase = transferBankInternalConfirmService

    fun submitBankTransfer(submitResp: TransferBankAccountSubmitResponseModel) {
        isSubmitting = true

        submitView.showLoadingView(R.string.loading)
        val request = buildBankTransferModel(submitResp, prefs.getPracharatCardNumber(), AccountIdFormatter.getPreferenceOrDefault(prefs))
        bankConfirmService
                .setBody(request)
                .subscribeWithLifecycleCallbacks(
                        submitView.eventBus,
                        { it: TransferBankConfirmResponseModel ->
                            isSubmitting = false
                            submitView.hideLoadingView()
                            // Copies the target abv from the submit response onto the result. This
                            // is skipped when the result has no accountToInfo.
                            it.accountToInfo?.abv = submitResp.accountToInfo?.abv
                            submitView.showTransferResult(it)
                        },
                        {
                            isSubmitting = false
                            submitView.hideLoadingView()
                            // The error dialog's block sends the user to the home activity.
                            openErrorDialogWithBlock(it) { view.toHomeActivity(true) }
                        })
    }

    fun buildBankTransferModel(submitResp: TransferBankAccountSubmitResponseModel,
                               cardNumber: String?,
                               ewalletId: String?): TransferBankInternalConfirmServiceRequestModel {
        // Fields are copied as they are from the submit response, and no value is checked or
        // converted.
        return TransferBankInternalConfirmServiceRequestModel().apply {
            retrievalRefNo = submitResp.retrievalRefNo
            // From account
            accountFromInfo = submitResp.accountFromInfo
            // To account
            accountToInfo = submitResp.accountToInfo
            // Transfer amount
            amount = submitResp.amount
            feeAmt = submitResp.feeAmt

            securityMethod = submitResp.securityMethod

            card = cardNumber
            this.ewalletId = ewalletId
        }
    }
}
